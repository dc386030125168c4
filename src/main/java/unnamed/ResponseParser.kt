package unnamed

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.readAny
import com.apollographql.apollo3.api.internal.ResponseParser as ApolloResponseParser

/**
 * Reads a GraphQL response body (StoreHelper's runs): "data" with the operation's own adapter,
 * "errors" as Apollo's [Error]s and "extensions" as a map; other keys are skipped. A missing or null
 * data object reads as null.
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
                    "errors" -> errors = (reader.readAny() as List<*>?)?.map {
                        ApolloResponseParser.parseError(it as Map<String, Any?>)
                    }
                    "extensions" -> extensions = reader.readAny() as Map<String, Any?>?
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
        }
        return Parsed(data, errors, extensions)
    }
}
