/*
 * Converts an Apollo GraphQL response object of type Image into a Kotlin value, and writes it back
 * out. The companion's reader-based invoke builds an instance by reading the two fields described
 * in RESPONSE_FIELDS. The marshaller writes them back through the same descriptors, so both
 * directions rely on that array's indexes staying in step.
 */
package com.fenvetix.pregbaby.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ImageFragment(
    val __typename: String = "Image",
    val imageUrl: String?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeString(RESPONSE_FIELDS[1], imageUrl)
        }
    }
    companion object {
        val FRAGMENT_DEFINITION: String = """fragment ImageFragment on Image {
  |  __typename
  |  imageUrl
  |}
  """.trimMargin()
        
        /**
         * Index 0 is declared non-nullable, so invoke asserts its read with !!, which throws if
         * the reader returns null. Index 1 allows null, matching the nullable imageUrl.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("imageUrl", "imageUrl", null, true, null)
        )
        
        fun Mapper(): ResponseFieldMapper<ImageFragment> {
            return ResponseFieldMapper { invoke(it) }
        }
        
        operator fun invoke(reader: ResponseReader): ImageFragment {
            return ImageFragment(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!, 
                imageUrl = reader.readString(RESPONSE_FIELDS[1])
            )
        }
    }
}
