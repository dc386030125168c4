/*
 * Builds the affirmations query, whose single variable is an input object, and reads the
 * response's babynameAffirmations.affirmations list into a BabyNameAffirmationsData.
 * serializeVariables writes that input object. DataAdapter.fromJson reads the data object, and
 * readAffirmations collects the strings. toJson writes the same nested shape back.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The baby names game's affirmations (BabyNamesViewModel.fetchNames): up to [input]'s limit of
 * affirmation texts, read into [BabyNameAffirmationsData] (babynameAffirmations.affirmations).
 */
data class BabynamesAffirmationsQuery(
    val input: BabynamesAffirmationsInput,
) : GraphQlOperation {

    override fun adapter(): Adapter<*> = com.apollographql.apollo3.api.ObjectAdapter(DataAdapter, false)

    /**
     * The dollar signs are escaped so that the literal $input reaches the server; the variable's
     * name has to match the "input" key that serializeVariables writes.
     */
    override fun document(): String =
        "query BabynamesAffirmations(\$input: BabynamesAffirmationsInput!) { babynameAffirmations(input: \$input) { affirmations } }"

    /** Must match the operation name declared in the document. */
    override fun name(): String = "BabynamesAffirmations"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The input object's limit goes out only when present.
        writer.name("input")
        // The input object is always written, even as {} when no limit is set.
        writer.beginObject()
        val limit = input.limit
        // Optional.Absent writes nothing at all, while Present(null) writes "limit": null and
        // Present(10) writes "limit": 10.
        if (limit is Optional.Present) {
            writer.name("limit")
            NullableIntAdapter.toJson(writer, customScalarAdapters, limit.value)
        }
        writer.endObject()
    }

    /** Reads the data object: babynameAffirmations, null or an object holding the affirmation texts. */
    object DataAdapter : Adapter<BabyNameAffirmationsData> {
        private val DATA_NAMES = listOf("babynameAffirmations")
        private val AFFIRMATIONS_NAMES = listOf("affirmations")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BabyNameAffirmationsData {
            var affirmations: BabynameAffirmations? = null
            // A missing field leaves affirmations null, and a repeated key overwrites the earlier
            // value.
            while (reader.selectName(DATA_NAMES) == 0) {
                affirmations = if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue()
                    null
                } else {
                    readAffirmations(reader)
                }
            }
            return BabyNameAffirmationsData(affirmations)
        }

        private fun readAffirmations(reader: JsonReader): BabynameAffirmations {
            // The list stays empty when the affirmations key is missing; if the key repeats, both
            // arrays are appended in order.
            val texts = ArrayList<String>()
            reader.beginObject()
            while (reader.selectName(AFFIRMATIONS_NAMES) == 0) {
                reader.beginArray()
                while (reader.hasNext()) {
                    // Each entry has to be a string: a null entry makes the !! throw.
                    texts.add(reader.nextString()!!)
                }
                reader.endArray()
            }
            reader.endObject()
            return BabynameAffirmations(texts)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BabyNameAffirmationsData) {
            writer.name("babynameAffirmations")
            val affirmations = value.babynameAffirmations
            // A null value is written as an explicit null, which fromJson reads back as null.
            if (affirmations == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            writer.name("affirmations")
            writer.beginArray()
            // The texts are written in list order, so reading them back keeps that order.
            for (text in affirmations.affirmations) writer.value(text)
            writer.endArray()
            writer.endObject()
        }
    }
}
