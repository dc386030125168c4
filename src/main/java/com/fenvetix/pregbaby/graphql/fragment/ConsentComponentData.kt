package com.fenvetix.pregbaby.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * One consent component of the consent configuration (a checkbox or the submit button text), as
 * the ConsentComponentData fragment of ConsentConfigQuery selects it.
 */
data class ConsentComponentData(
    val __typename: String = "ComponentConsentConfig",
    val name: String,
    val text: String,
    val sortOrder: Int?,
    val links: List<Link?>?,
    val required: Boolean?,
    val consentTypes: List<String>?,
    val consentTypesIfNotChecked: List<String?>?,
    val errorMessage: String?
) : GraphqlFragment {

    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], name)
            writer.writeString(RESPONSE_FIELDS[2], text)
            writer.writeInt(RESPONSE_FIELDS[3], sortOrder)
            writer.writeList(RESPONSE_FIELDS[4], links) { items, listWriter ->
                items?.forEach { listWriter.writeObject(it?.marshaller()) }
            }
            writer.writeBoolean(RESPONSE_FIELDS[5], required)
            writer.writeList(RESPONSE_FIELDS[6], consentTypes) { items, listWriter ->
                items?.forEach { listWriter.writeString(it) }
            }
            writer.writeList(RESPONSE_FIELDS[7], consentTypesIfNotChecked) { items, listWriter ->
                items?.forEach { listWriter.writeString(it) }
            }
            writer.writeString(RESPONSE_FIELDS[8], errorMessage)
        }
    }

    /** A link inside the text, from start to end, leading to destination. */
    data class Link(
        val __typename: String = "ComponentConsentConfigLink",
        val destination: String?,
        val end: Int?,
        val start: Int?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(LINK_FIELDS[0], __typename)
                writer.writeString(LINK_FIELDS[1], destination)
                writer.writeInt(LINK_FIELDS[2], end)
                writer.writeInt(LINK_FIELDS[3], start)
            }
        }

        companion object {
            private val LINK_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("destination", "destination", null, true, null),
                ResponseField.forInt("end", "end", null, true, null),
                ResponseField.forInt("start", "start", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Link {
                return Link(
                    __typename = reader.readString(LINK_FIELDS[0])!!,
                    destination = reader.readString(LINK_FIELDS[1]),
                    end = reader.readInt(LINK_FIELDS[2]),
                    start = reader.readInt(LINK_FIELDS[3])
                )
            }
        }
    }

    companion object {
        val FRAGMENT_DEFINITION: String = """fragment ConsentComponentData on ComponentConsentConfig {
  |  __typename
  |  name
  |  text
  |  sortOrder
  |  links {
  |    __typename
  |    destination
  |    end
  |    start
  |  }
  |  required
  |  consentTypes
  |  consentTypesIfNotChecked
  |  errorMessage
  |}
  """.trimMargin()

        /** The index order is what marshaller() and invoke() rely on. */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("text", "text", null, false, null),
            ResponseField.forInt("sortOrder", "sortOrder", null, true, null),
            ResponseField.forList("links", "links", null, true, null),
            ResponseField.forBoolean("required", "required", null, true, null),
            ResponseField.forList("consentTypes", "consentTypes", null, true, null),
            ResponseField.forList("consentTypesIfNotChecked", "consentTypesIfNotChecked", null, true, null),
            ResponseField.forString("errorMessage", "errorMessage", null, true, null)
        )

        fun Mapper(): ResponseFieldMapper<ConsentComponentData> {
            return ResponseFieldMapper { invoke(it) }
        }

        operator fun invoke(reader: ResponseReader): ConsentComponentData {
            return ConsentComponentData(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                name = reader.readString(RESPONSE_FIELDS[1])!!,
                text = reader.readString(RESPONSE_FIELDS[2])!!,
                sortOrder = reader.readInt(RESPONSE_FIELDS[3]),
                links = reader.readList<Link>(RESPONSE_FIELDS[4]) { item ->
                    item.readObject<Link> { Link(it) }
                },
                required = reader.readBoolean(RESPONSE_FIELDS[5]),
                consentTypes = reader.readList<String>(RESPONSE_FIELDS[6]) { it.readString() }?.filterNotNull(),
                consentTypesIfNotChecked = reader.readList<String>(RESPONSE_FIELDS[7]) { it.readString() },
                errorMessage = reader.readString(RESPONSE_FIELDS[8])
            )
        }
    }
}
