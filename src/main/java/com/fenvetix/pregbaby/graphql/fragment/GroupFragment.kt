/*
 * Converts a GraphQL Group selection between Apollo response readers and writers and an immutable
 * Kotlin value. The companion invoke reads each field by index from the shared fields array, and
 * marshaller writes them back in the same order. Each image goes through the nested Image and
 * Fragments types, which hand the image's own fields to ImageFragment. Reading and writing both
 * index the same array, so its order decides which field each step touches.
 */
package com.fenvetix.pregbaby.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.fenvetix.pregbaby.graphql.type.CustomType

data class GroupFragment(
  val __typename: String = "Group",
  val id: String,
  val url: String?,
  val title: String?,
  val memberCount: Int?,
  val lastActivityDate: String?,
  val images: List<Image>?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(fields[0], __typename)
    // id, title and lastActivityDate are declared as custom scalars (ID, HTML, DATETIME), so they
    // are cast to CustomTypeField and written with writeCustom rather than writeString.
    writer.writeCustom(fields[1] as ResponseField.CustomTypeField, id)
    writer.writeString(fields[2], url)
    writer.writeCustom(fields[3] as ResponseField.CustomTypeField, title)
    writer.writeInt(fields[4], memberCount)
    writer.writeCustom(fields[5] as ResponseField.CustomTypeField, lastActivityDate)
    // A null images list is passed through as null, and each element is written as a nested object
    // through its own marshaller.
    writer.writeList(fields[6], images) { value, listItemWriter -> value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) } }
  }

  companion object {
    /**
     * The selections here match the fields array one for one, and the images selection spreads
     * ImageFragment, which Image.Fragments reads back.
     */
    val FRAGMENT_DEFINITION: String = "fragment GroupFragment on Group {\n" +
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

    /**
     * __typename and id are required, so a response missing either throws at the !!. The nullable
     * fields are copied as they are. For images, map { it!! } throws if any single item comes back
     * null, while a missing list stays null.
     */
    operator fun invoke(reader: ResponseReader): GroupFragment = reader.run {
      GroupFragment(
          __typename = readString(fields[0])!!,
          id = readCustomType<String>(fields[1] as ResponseField.CustomTypeField)!!,
          url = readString(fields[2]),
          title = readCustomType<String>(fields[3] as ResponseField.CustomTypeField),
          memberCount = readInt(fields[4]),
          lastActivityDate = readCustomType<String>(fields[5] as ResponseField.CustomTypeField),
          images = readList<Image>(fields[6]) { listItemReader -> listItemReader.readObject<Image> { reader ->
            Image(reader) } }?.map { it!! }
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<GroupFragment> = ResponseFieldMapper { invoke(it) }

    /**
     * The indexes here are the positions used by both invoke and marshaller, for example 4 is
     * memberCount, read with readInt.
     */
    private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("url", "url", null, true, null),
        ResponseField.forCustomType("title", "title", null, true, CustomType.HTML, null),
        ResponseField.forInt("memberCount", "memberCount", null, true, null),
        ResponseField.forCustomType("lastActivityDate", "lastActivityDate", null, true, CustomType.DATETIME, null),
        ResponseField.forList("images", "images", null, true, null)
    )
  }

  data class Image(
    val __typename: String = "Image",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)
      // The fragment writes into the same writer after __typename, so ImageFragment's fields sit
      // directly in the image object.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Image = reader.run {
        Image(
            __typename = readString(fields[0])!!,
            fragments = Fragments(reader)
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Image> = ResponseFieldMapper { invoke(it) }

      private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }

    data class Fragments(
      val imageFragment: ImageFragment
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(imageFragment.marshaller())
      }

      companion object {
        /**
         * readFragment reads ImageFragment from the current image object, and the !! throws if the
         * reader returns no fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
              imageFragment = readFragment<com.fenvetix.pregbaby.graphql.fragment.ImageFragment>(fields[0]) { reader ->
                com.fenvetix.pregbaby.graphql.fragment.ImageFragment(reader) }!!
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        private val fields: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }
  }
}
