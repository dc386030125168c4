/*
 * Converts a GraphQL "GroupInfo" selection between Apollo's response reader and writer and an
 * immutable Kotlin value. The companion invoke reads the fields in the order of RESPONSE_FIELDS,
 * and marshaller writes them back using the same indices, so both paths depend on that array's
 * order. Each image is an Image holding a Fragments wrapper, which hands its own fields to
 * ImageFragment.
 */
package com.fenvetix.pregbaby.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.fenvetix.pregbaby.graphql.type.CustomType

data class GroupInfoFragment(
  val __typename: String = "GroupInfo",
  val id: String,
  val url: String,
  val title: String?,
  val memberCount: Int?,
  val lastActivityDate: String?,
  val images: List<Image>?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The array is typed as plain ResponseField, so it is cast here to write id as the custom ID
    // scalar.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], url)
    writer.writeString(RESPONSE_FIELDS[3], title)
    writer.writeInt(RESPONSE_FIELDS[4], memberCount)
    writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, lastActivityDate)
    // A null images list is passed through as null. Otherwise each element is written as an object
    // using that Image's own marshaller.
    writer.writeList(RESPONSE_FIELDS[6], images) { value, listItemWriter ->
      value?.forEach { value ->
        listItemWriter.writeObject(value.marshaller())
      }
    }
  }

  data class Image(
    val __typename: String = "Image",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into the same writer as __typename, so the image's fragment fields sit
      // at the same level rather than in a nested object.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val imageFragment: ImageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(imageFragment.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        @Suppress("UNCHECKED_CAST")
        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment read is keyed on __typename. The !! turns a null fragment result into a
          // NullPointerException.
          val imageFragment = reader.readFragment<ImageFragment>(RESPONSE_FIELDS[0]) { reader ->
            ImageFragment.invoke(reader)
          }!!
          return Fragments(
              imageFragment = imageFragment
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      @Suppress("UNCHECKED_CAST")
      operator fun invoke(reader: ResponseReader): Image {
        // __typename is required, so a null value throws here.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as Image, matching the flat layout that the Image
        // marshaller writes.
        val fragments = Fragments.invoke(reader)
        return Image(
            __typename = __typename,
            fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Image> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * The boolean argument marks a field as optional. The optional fields here are title,
     * memberCount, lastActivityDate and images, and invoke reads them without !!.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("url", "url", null, false, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forInt("memberCount", "memberCount", null, true, null),
      ResponseField.forCustomType("lastActivityDate", "lastActivityDate", null, true,
          CustomType.DATETIME, null),
      ResponseField.forList("images", "images", null, true, null)
    )

    /**
     * This is the query text for the fragment. The images block spreads ImageFragment, which
     * Image.Fragments parses.
     */
    val FRAGMENT_DEFINITION: String = "fragment GroupInfoFragment on GroupInfo {\n" +
        "  __typename\n" +
        "  id\n" +
        "  url\n" +
        "  title\n" +
        "  memberCount\n" +
        "  lastActivityDate\n" +
        "  images {\n" +
        "    __typename\n" +
        "    ...ImageFragment\n" +
        "  }\n" +
        "}"

    @Suppress("UNCHECKED_CAST")
    operator fun invoke(reader: ResponseReader): GroupInfoFragment {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The ID scalar is read as a custom type into a String and must be present.
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val url = reader.readString(RESPONSE_FIELDS[2])!!
      val title = reader.readString(RESPONSE_FIELDS[3])
      val memberCount = reader.readInt(RESPONSE_FIELDS[4])
      val lastActivityDate = reader.readCustomType<String>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
      // A missing images list stays null. A null element inside a present list throws at the !! in
      // map.
      val images = reader.readList<Image>(RESPONSE_FIELDS[6]) { reader ->
        reader.readObject<Image> { reader ->
          Image(reader)
        }
      }?.map { it!! }
      return GroupInfoFragment(
          __typename = __typename,
          id = id,
          url = url,
          title = title,
          memberCount = memberCount,
          lastActivityDate = lastActivityDate,
          images = images
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<GroupInfoFragment> = ResponseFieldMapper { invoke(it) }
  }
}
