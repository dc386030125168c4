/*
 * Describes the PostLoggingAssurances GraphQL query for one stage and a list of symptom ids, and
 * converts its response between JSON and entry objects. The query object gives the query text, its
 * name and its variables, which serializeVariables writes as a stageName string and a symptomIds
 * array. adapter() wraps the response adapter. Its fromJson walks postLoggingAssurances, then
 * entries, then each entry and its content, and its toJson writes that same nesting back. Absent
 * required fields end in missingField, and only learnMoreUrl may be null.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

data class PostLoggingAssurancesQuery(val stageName: String, val symptomIds: ArrayList<String>): GraphQlOperation {
  override fun adapter(): Adapter<*> = ObjectAdapter(PostLoggingAssurancesVariablesAdapter, false)

  /**
   * The alias stageName: stageId makes each response entry carry its stage under the key
   * stageName, which is the name the ENTRY list matches.
   */
  override fun document(): String = "query PostLoggingAssurances(${'$'}stageName: ID!, ${'$'}symptomIds: [ID!]!) { postLoggingAssurances(stageId: ${'$'}stageName, symptomIds: ${'$'}symptomIds) { entries { symptomId stageName: stageId content { id sortOrder body learnMoreUrl } } } }"

  override fun name(): String = "PostLoggingAssurances"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("stageName")
    StringAdapter.toJson(writer, customScalarAdapters, stageName)
    writer.name("symptomIds")
    // The ids go into one array as strings, so an empty list is sent as [].
    writer.beginArray()
    symptomIds.forEach {
    StringAdapter.toJson(writer, customScalarAdapters, it)
    }
    writer.endArray()
  }
}

/**
 * Reads the PostLoggingAssurances query's data ({ postLoggingAssurances { entries { symptomId
 * stageName content { id sortOrder body learnMoreUrl } } } }) into its entries, and writes them back
 * in the same shape.
 */
object PostLoggingAssurancesVariablesAdapter : Adapter<List<SymptomPostLoggingAssurancesEntry>> {

    /**
     * selectName returns a key's position in these lists, and the when branches below depend on
     * that position, so reordering a list changes which field is read.
     */
    private val ROOT = listOf("postLoggingAssurances")
    private val ASSURANCES = listOf("entries")
    private val ENTRY = listOf("symptomId", "stageName", "content")
    private val CONTENT = listOf("id", "sortOrder", "body", "learnMoreUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): List<SymptomPostLoggingAssurancesEntry> {
        var entries: List<SymptomPostLoggingAssurancesEntry>? = null
        // Each loop runs only while the next key is the expected one, so a missing
        // postLoggingAssurances or entries key leaves entries null.
        while (reader.selectName(ROOT) == 0) {
            reader.beginObject()
            while (reader.selectName(ASSURANCES) == 0) {
                val list = ArrayList<SymptomPostLoggingAssurancesEntry>()
                reader.beginArray()
                while (reader.hasNext()) {
                    list.add(readEntry(reader, customScalarAdapters))
                }
                reader.endArray()
                entries = list
            }
            reader.endObject()
        }
        // A missing entries list goes to missingField instead of being returned as an empty list.
        return entries ?: missingField(reader, "postLoggingAssurances")
    }

    private fun readEntry(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SymptomPostLoggingAssurancesEntry {
        var symptomId: String? = null
        var stageName: String? = null
        var content: SymptomContent? = null
        reader.beginObject()
        // Fields may come in any order, and reading stops at the first key outside ENTRY, before
        // endObject is called.
        loop@ while (true) {
            when (reader.selectName(ENTRY)) {
                0 -> symptomId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> stageName = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> content = readContent(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        reader.endObject()
        // symptomId arrives as a string and is parsed with toLong, so a non-numeric id throws
        // NumberFormatException.
        return SymptomPostLoggingAssurancesEntry(
            (symptomId ?: missingField(reader, "symptomId")).toLong(),
            stageName ?: missingField(reader, "stageName"),
            content ?: missingField(reader, "content"),
        )
    }

    private fun readContent(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SymptomContent {
        var id: String? = null
        var sortOrder: Int? = null
        var body: String? = null
        var learnMoreUrl: String? = null
        reader.beginObject()
        loop@ while (true) {
            when (reader.selectName(CONTENT)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> sortOrder = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> body = StringAdapter.fromJson(reader, customScalarAdapters)
                // learnMoreUrl is the only content field read as nullable. A missing id, sortOrder
                // or body falls to missingField.
                3 -> learnMoreUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        reader.endObject()
        return SymptomContent(
            id ?: missingField(reader, "id"),
            sortOrder ?: missingField(reader, "sortOrder"),
            body ?: missingField(reader, "body"),
            learnMoreUrl,
        )
    }

    /**
     * Writes one postLoggingAssurances object whose entries array holds one object per list
     * element, in list order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: List<SymptomPostLoggingAssurancesEntry>) {
        writer.name("postLoggingAssurances")
        writer.beginObject()
        writer.name("entries")
        writer.beginArray()
        for (entry in value) {
            writer.beginObject()
            writer.name("symptomId").value(entry.symptomId.toString())
            writer.name("stageName").value(entry.stageName)
            writer.name("content")
            writer.beginObject()
            // The model's contentId, content and linkUrl go out under the query's id, body and
            // learnMoreUrl keys, the names readContent expects.
            writer.name("id").value(entry.content.contentId)
            writer.name("sortOrder").value(entry.content.sortOrder)
            writer.name("body").value(entry.content.content)
            writer.name("learnMoreUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, entry.content.linkUrl)
            writer.endObject()
            writer.endObject()
        }
        writer.endArray()
        writer.endObject()
    }
}
