/*
 * Converts an Apollo response object of type ContentPageData, holding a title, a body and a nested
 * list of URL mappings, into Kotlin values and writes them back. The outer invoke reads the scalar
 * fields by RESPONSE_FIELDS index and hands each list element to UrlMapping's own reader. The
 * marshaller mirrors this, letting each mapping marshal itself with its own separate field array.
 */
package com.fenvetix.pregbaby.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class PollContentPage(
    val __typename: String = "ContentPageData",
    val title: String?,
    val body: String?,
    val urlMappings: List<UrlMapping>?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            it.writeString(RESPONSE_FIELDS[1], title)
            it.writeString(RESPONSE_FIELDS[2], body)
            // A null list is passed to writeList unchanged, and the lambda's safe call iterates
            // only when a list exists. Each element is written as a nested object through its own
            // marshaller.
            it.writeList(RESPONSE_FIELDS[3], urlMappings) { value, listItemWriter ->
                value?.forEach {
                    listItemWriter.writeObject(it.marshaller())
                }
            }
        }
    }
    companion object {
        val FRAGMENT_DEFINITION: String = """fragment PollContentPage on ContentPageData {
  |  __typename
  |  title
  |  body
  |  urlMappings {
  |    __typename
  |    incomingUrl
  |  }
  |}
  """.trimMargin()
        
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forString("body", "body", null, true, null),
            ResponseField.forList("urlMappings", "urlMappings", null, true, null)
        )
        
        fun Mapper(): ResponseFieldMapper<PollContentPage> {
            return ResponseFieldMapper { invoke(it) }
        }
        
        operator fun invoke(reader: ResponseReader): PollContentPage {
            return PollContentPage(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!, 
                title = reader.readString(RESPONSE_FIELDS[1]), 
                body = reader.readString(RESPONSE_FIELDS[2]), 
                urlMappings = reader.readList<UrlMapping>(RESPONSE_FIELDS[3]) {
                    // Each list item is read as a nested object through UrlMapping's companion
                    // invoke. The trailing map with !! turns List<UrlMapping?> into
                    // List<UrlMapping>, so a null element throws a NullPointerException while a
                    // null list simply stays null.
                    it.readObject<UrlMapping> { UrlMapping(it) }
                }?.map { it!! }
            )
        }
    }

    data class UrlMapping(
        val __typename: String = "UrlMapping",
        val incomingUrl: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller {
                it.writeString(RESPONSE_FIELDS[0], __typename)
                it.writeString(RESPONSE_FIELDS[1], incomingUrl)
            }
        }
        companion object {
            /**
             * This array is distinct from the outer RESPONSE_FIELDS, so indexes 0 and 1 here refer
             * only to UrlMapping's fields. Both are non-nullable, which is why invoke asserts both
             * reads with !!.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("incomingUrl", "incomingUrl", null, false, null)
            )
            fun Mapper(): ResponseFieldMapper<UrlMapping> {
                return ResponseFieldMapper { invoke(it) }
            }
            
            operator fun invoke(reader: ResponseReader): UrlMapping {
                return UrlMapping(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!, 
                    incomingUrl = reader.readString(RESPONSE_FIELDS[1])!!
                )
            }
        }
    }
}
