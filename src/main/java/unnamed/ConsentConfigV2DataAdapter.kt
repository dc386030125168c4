/*
 * Turns the consentConfigV2 response into its model objects by walking the JSON tokens by hand.
 * fromJson reads the data object and passes the config to readConfig, which reads the consents
 * with readConsents; each checkbox and the submit button go through readComponent, and their links
 * through readLink. readList and readNullable handle arrays and nulls for all of them. In each
 * object, fields match by name in any order, a repeated name keeps its last value, and a config
 * without name or version, or a component without name or text, ends the read with an
 * IllegalStateException.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.fenvetix.pregbaby.graphql.fragment.ConsentComponentData

/**
 * Reads the consentConfigV2 query's data (ConsentConfigV2Query) field by field, as its document
 * selects it: the configuration's name, version and expiry, and its consents (the checkboxes and
 * the submit button, each a ConsentComponentData fragment). Fields the models do not keep (checked,
 * textLocation, title, visible) are skipped. Results are only read, never written.
 */
object ConsentConfigV2DataAdapter : Adapter<ConsentConfigV2Query.Data> {

    /** The adapter itself, under the name its query refers to it by. */
    val INSTANCE: ConsentConfigV2DataAdapter
        get() = this

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentConfigV2Query.Data {
        // Stays null when consentConfigV2 is absent or JSON null; both cases give Data with a null
        // config.
        var config: ConsentConfigV2? = null
        // The data object is already open: the query's ObjectAdapter begins and ends it.
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "consentConfigV2" -> config = readNullable(reader) { readConfig(it) }
                else -> reader.skipValue()
            }
        }
        return ConsentConfigV2Query.Data(config)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConsentConfigV2Query.Data) {
        throw UnsupportedOperationException("consentConfigV2 data is only read")
    }

    /**
     * Expects the reader at the config object's start and leaves it just past the end, so the
     * caller's loop goes on with the next name.
     */
    private fun readConfig(reader: JsonReader): ConsentConfigV2 {
        var name: String? = null
        var version: Int? = null
        var expirationInMonths: Int? = null
        var consents: ConsentGroup? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "name" -> name = reader.nextString()
                "version" -> version = reader.nextInt()
                "expirationInMonths" -> expirationInMonths = readNullable(reader) { it.nextInt() }
                // The document aliases the configuration's value as consents.
                "consents" -> consents = readNullable(reader) { readConsents(it) }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Only name and version are required. For example {"name":"x","version":2} with no other
        // fields gives ConsentConfigV2("x", 2, null, null).
        return ConsentConfigV2(
            name ?: throw IllegalStateException("consentConfigV2: missing name"),
            version ?: throw IllegalStateException("consentConfigV2: missing version"),
            expirationInMonths,
            consents,
        )
    }

    private fun readConsents(reader: JsonReader): ConsentGroup {
        var checkboxes: List<Checkbox>? = null
        var submitButton: SubmitButton? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "checkboxes" -> checkboxes = readNullable(reader) { r ->
                    readList(r) { item -> readComponent(item).let { (typename, data) -> Checkbox(typename, data) } }
                }
                "submitButton" -> submitButton = readNullable(reader) { r ->
                    readComponent(r).let { (typename, data) -> SubmitButton(typename, data) }
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return ConsentGroup(checkboxes, submitButton)
    }

    /** One ComponentConsentConfig object: its __typename and the ConsentComponentData fields. */
    private fun readComponent(reader: JsonReader): Pair<String, ConsentComponentData> {
        // A default, so an object without __typename still gets a type name, and a null returned
        // by nextString keeps it.
        var typename = "ComponentConsentConfig"
        var name: String? = null
        var text: String? = null
        var sortOrder: Int? = null
        var links: List<ConsentComponentData.Link?>? = null
        var required: Boolean? = null
        // Each consentTypes entry must be a string, since a null entry throws on the non-null
        // assertion; consentTypesIfNotChecked keeps null entries as null.
        var consentTypes: List<String>? = null
        var consentTypesIfNotChecked: List<String?>? = null
        var errorMessage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "__typename" -> typename = reader.nextString() ?: typename
                "name" -> name = reader.nextString()
                "text" -> text = reader.nextString()
                "sortOrder" -> sortOrder = readNullable(reader) { it.nextInt() }
                "links" -> links = readNullable(reader) { r -> readList(r) { item -> readNullable(item) { readLink(it) } } }
                "required" -> required = readNullable(reader) { it.nextBoolean() }
                "consentTypes" -> consentTypes = readNullable(reader) { r -> readList(r) { it.nextString()!! } }
                "consentTypesIfNotChecked" -> consentTypesIfNotChecked = readNullable(reader) { r -> readList(r) { item -> readNullable(item) { it.nextString() } } }
                "errorMessage" -> errorMessage = readNullable(reader) { it.nextString() }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // The type name is returned beside the fragment data so that readConsents can wrap both as
        // a Checkbox or a SubmitButton.
        return typename to ConsentComponentData(
            name = name ?: throw IllegalStateException("ConsentComponentData: missing name"),
            text = text ?: throw IllegalStateException("ConsentComponentData: missing text"),
            sortOrder = sortOrder,
            links = links,
            required = required,
            consentTypes = consentTypes,
            consentTypesIfNotChecked = consentTypesIfNotChecked,
            errorMessage = errorMessage,
        )
    }

    /**
     * Every link field may be absent or null: {"start":0,"end":12} gives Link(destination = null,
     * end = 12, start = 0).
     */
    private fun readLink(reader: JsonReader): ConsentComponentData.Link {
        var destination: String? = null
        var end: Int? = null
        var start: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "destination" -> destination = readNullable(reader) { it.nextString() }
                "end" -> end = readNullable(reader) { it.nextInt() }
                "start" -> start = readNullable(reader) { it.nextInt() }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        return ConsentComponentData.Link(destination = destination, end = end, start = start)
    }

    /**
     * Reads a whole JSON array, calling item once per element, in order, and an empty array gives
     * an empty list. item must consume exactly one element each time, or the hasNext loop loses
     * its place.
     */
    private fun <T> readList(reader: JsonReader, item: (JsonReader) -> T): List<T> {
        val list = ArrayList<T>()
        reader.beginArray()
        while (reader.hasNext()) {
            list.add(item(reader))
        }
        reader.endArray()
        return list
    }

    /**
     * A JSON null is consumed and gives null without calling read; any other token is left for
     * read. So "expirationInMonths": null gives null, while 6 gives 6.
     */
    private fun <T> readNullable(reader: JsonReader, read: (JsonReader) -> T): T? =
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull()
            null
        } else {
            read(reader)
        }
}
