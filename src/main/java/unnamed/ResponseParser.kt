package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader

/**
 * Reads a GraphQL response body (StoreHelper's runs): "data" with the operation's own adapter,
 * "errors" as Apollo's [Error]s (message, locations, path, extensions and any other fields) and
 * "extensions" as a map; other keys are skipped. A missing or null data object reads as null.
 */
object ResponseParser {

    /** One read response. */
    class Parsed(val data: Any?, val errors: List<Error>?, val extensions: Map<String, Any?>?)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun parse(operation: GraphQlOperation, payload: JsonReader2): Parsed {
        var data: Any? = null
        var errors: List<Error>? = null
        var extensions: Map<String, Any?>? = null
        payload.use { reader ->
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "data" -> data = if (reader.peek() == JsonReader.Token.NULL) {
                        reader.nextNull()
                    } else {
                        operation.adapter().fromJson(reader, CustomScalarAdapters.Empty)
                    }
                    "errors" -> errors = (readAny(reader) as List<*>?)?.map { toError(it as Map<String, Any?>) }
                    "extensions" -> extensions = readAny(reader) as Map<String, Any?>?
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }
        return Parsed(data, errors, extensions)
    }

    private fun readAny(reader: JsonReader2): Any? = NullableAnyAdapter.fromJson(reader, CustomScalarAdapters.Empty)

    /** One GraphQL error object as an Apollo [Error]. */
    @Suppress("UNCHECKED_CAST")
    private fun toError(map: Map<String, Any?>): Error {
        // A location without its line or column is left out.
        val locations = (map["locations"] as List<*>?)?.mapNotNull { location ->
            val position = location as Map<String, Any?>
            val line = (position["line"] as Number?)?.toInt()
            val column = (position["column"] as Number?)?.toInt()
            if (line != null && column != null) Error.Location(line, column) else null
        }
        val known = setOf("message", "locations", "path", "extensions")
        return Error(
            map["message"] as String? ?: "",
            locations,
            map["path"] as List<Any>?,
            map["extensions"] as Map<String, Any?>?,
            map.filterKeys { it !in known }.ifEmpty { null },
        )
    }
}
