/*
 * Builds the member update request and parses its reply. document() supplies the query text.
 * serializeVariables writes the input through InputWriter, so the app's input adapter can write
 * into Apollo's writer. adapter() parses the reply with DataAdapter, which passes the nested
 * object to ResultAdapter. A reply that lacks the error field makes the parse fail, while a
 * missing or null updateMember gives Data(null).
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonNumber
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

/**
 * The member update (EventRepository.updateUser): sends the [input] the profile changes map to
 * (user info, contact info, babies, consents, state of residence, campaign) as
 * GraphqlInputAdapter's UPDATE_MEMBER_ADAPTER writes it; the response's updateMember holds the
 * update's error flag and message, null when the update was not accepted.
 */
data class UserUpdateMutation(val input: InputUpdateMember) : GraphQlOperation {

    /** The operation's data: the member update's result. */
    data class Data(val updateMember: UpdateMemberResult?)

    override fun name(): String = "userUpdate"

    /**
     * The alias renames updateMemberV2 to updateMember, which is the key DataAdapter looks for. If
     * the alias changed, the DataAdapter branch that reads the result would never run and
     * Data.updateMember would always be null.
     */
    override fun document(): String =
        "mutation userUpdate(\$input: InputUpdateMember!) { updateMember: updateMemberV2(input: \$input) { error message } }"

    override fun adapter(): ObjectAdapter<Data> = ObjectAdapter(DataAdapter, false)

    // Writes the variables as {"input": {...}}
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        // The braces wrap the dispatch, so whatever UPDATE_MEMBER_ADAPTER writes ends up inside
        // the "input" object.
        writer.beginObject()
        GraphqlInputAdapter.UPDATE_MEMBER_ADAPTER.dispatch(InputWriter(writer), customScalarAdapters, input)
        writer.endObject()
    }

    /** The input adapters' writer (the app's [unnamed.JsonWriter]) over the request's Apollo writer. */
    private class InputWriter(private val out: JsonWriter) : unnamed.JsonWriter {
        /**
         * Each method forwards to out and returns this wrapper, so the input adapters can chain
         * their calls.
         */
        override fun beginArray(): unnamed.JsonWriter = apply { out.beginArray() }
        override fun beginObject(): unnamed.JsonWriter = apply { out.beginObject() }
        override fun endArray(): unnamed.JsonWriter = apply { out.endArray() }
        override fun endObject(): unnamed.JsonWriter = apply { out.endObject() }
        override fun name(str: String): unnamed.JsonWriter = apply { out.name(str) }
        override fun nullValue(): unnamed.JsonWriter = apply { out.nullValue() }
        override fun value(d: Double): unnamed.JsonWriter = apply { out.value(d) }
        override fun value(i: Int): unnamed.JsonWriter = apply { out.value(i) }
        override fun value(j: Long): unnamed.JsonWriter = apply { out.value(j) }
        /**
         * The text is wrapped in JsonNumber, so it is written unquoted as a number and not as a
         * JSON string.
         */
        override fun value(jsonNumber: TextValue): unnamed.JsonWriter = apply { out.value(JsonNumber(jsonNumber.text)) }
        override fun value(str: String): unnamed.JsonWriter = apply { out.value(str) }
        override fun value(z: Boolean): unnamed.JsonWriter = apply { out.value(z) }
        override fun close() = out.close()
    }

    /** Reads and writes the data: `updateMember { error message }`. */
    object DataAdapter : Adapter<Data> {
        private val RESPONSE_NAMES = listOf("updateMember")

        /**
         * nullable() turns a JSON null updateMember into a null result rather than an error.
         */
        private val resultAdapter = ObjectAdapter(ResultAdapter, false).nullable()

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var updateMember: UpdateMemberResult? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // When the key is absent, updateMember stays null and the caller sees no
                    // result.
                    0 -> updateMember = resultAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(updateMember)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("updateMember")
            resultAdapter.toJson(writer, customScalarAdapters, value.updateMember)
        }
    }

    /** The update's result object: `error` (required) and `message`. */
    object ResultAdapter : Adapter<UpdateMemberResult> {
        private val RESPONSE_NAMES = listOf("error", "message")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateMemberResult {
            var error: Boolean? = null
            var message: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> error = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    1 -> message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // error is required. For a reply of {"message":"x"} the loop ends with error still
            // null and the parse throws "Missing field: error". message may stay null.
            return UpdateMemberResult(error ?: throw IllegalStateException("Missing field: error"), message)
        }

        /**
         * Both names are always written, and message is written as JSON null when the result has
         * none.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateMemberResult) {
            writer.name("error")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.error)
            writer.name("message")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
        }
    }
}
