/*
 * Sends baby name reactions as the ReactToBabynames GraphQL mutation and turns the reply into
 * ReactToBabynamesData. serializeVariables fills the document's input variable. adapter() hands
 * the response's data object to DataAdapter, whose fromJson and toJson handle its one field,
 * reactToBabynames.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The baby names' reactions mutation (BabyNamesViewModel.submitActions): each reaction of [input]
 * (a name's id and its reaction type) is stored for the user; the result,
 * reactToBabynames.success, is read into [ReactToBabynamesData].
 */
data class ReactToBabynamesMutation(
    val input: ReactToBabynamesInput,
) : GraphQlOperation {

    /**
     * ObjectAdapter opens and closes the data object around DataAdapter, so DataAdapter reads and
     * writes only the fields inside it.
     */
    override fun adapter(): Adapter<*> = com.apollographql.apollo3.api.ObjectAdapter(DataAdapter, false)

    override fun document(): String =
        "mutation ReactToBabynames(\$input: ReactToBabynamesInput!) { reactToBabynames(input: \$input) { success } }"

    /** Must match the operation name declared in the document. */
    override fun name(): String = "ReactToBabynames"

    /**
     * Writes input as { babynameReactions: [ { babynameId, reactionType } ] }, with one object per
     * reaction in list order and each type as its rawValue string.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        writer.beginObject()
        writer.name("babynameReactions")
        writer.beginArray()
        for (reaction in input.babynameReactions) {
            writer.beginObject()
            writer.name("babynameId")
            writer.value(reaction.babynameId)
            writer.name("reactionType")
            writer.value(reaction.reactionType.rawValue)
            writer.endObject()
        }
        writer.endArray()
        writer.endObject()
    }

    /** Reads the data object: reactToBabynames, null or an object holding success. */
    object DataAdapter : Adapter<ReactToBabynamesData> {
        private val DATA_NAMES = listOf("reactToBabynames")
        private val RESULT_NAMES = listOf("success")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReactToBabynamesData {
            var result: ReactToBabynames? = null
            // Runs while selectName matches index 0, reactToBabynames, and stops at the first
            // other result; a repeated field would leave its last value.
            while (reader.selectName(DATA_NAMES) == 0) {
                // skipValue consumes the JSON null so the reader moves past it.
                result = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    null
                } else {
                    // success stays false if the object lacks that field.
                    var success = false
                    reader.beginObject()
                    while (reader.selectName(RESULT_NAMES) == 0) {
                        success = reader.nextBoolean()
                    }
                    reader.endObject()
                    ReactToBabynames(success)
                }
            }
            return ReactToBabynamesData(result)
        }

        /**
         * Writes only the field, with no braces, matching fromJson; a null result is written as
         * JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReactToBabynamesData) {
            writer.name("reactToBabynames")
            val result = value.reactToBabynames
            if (result == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            writer.name("success")
            writer.value(result.success)
            writer.endObject()
        }
    }
}
