/*
 * Parses the mutation response field by field with selectName and builds Data from an optional
 * Result holding an optional success flag. Writing mirrors reading: the name, then either null or
 * an object with success. Both directions work inside an object that the caller opens and closes.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the LeadGenOffer mutation's data, `{ leadGenOffer { success } }`; a missing or
 * null leadGenOffer reads as null.
 */
object LeadGenOfferDataAdapter : Adapter<LeadGenOfferMutation.Data> {

    /**
     * The field names that selectName is matched against; leadGenOffer at index 0 is the only one
     * handled.
     */
    private val RESPONSE_NAMES = listOf("leadGenOffer")
    private val RESULT_NAMES = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeadGenOfferMutation.Data {
        var result: LeadGenOfferMutation.Result? = null
        // Reading stops at the first name that is not leadGenOffer. If the key appears twice, the
        // last value wins.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            // A JSON null is consumed and gives a null result, so {"leadGenOffer":null} reads as
            // Data(null).
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull()
                result = null
            } else {
                // success starts as null, so an object without a success key reads as
                // Result(null).
                var success: Boolean? = null
                reader.beginObject()
                while (reader.selectName(RESULT_NAMES) == 0) {
                    success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                }
                reader.endObject()
                // {"leadGenOffer":{"success":true}} ends here as Result(true).
                result = LeadGenOfferMutation.Result(success)
            }
        }
        // If the key never appeared, result is still null.
        return LeadGenOfferMutation.Data(result)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeadGenOfferMutation.Data) {
        writer.name("leadGenOffer")
        val result = value.leadGenOffer
        // A null leadGenOffer is written as JSON null and no object is opened.
        if (result == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("success")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, result.success)
        writer.endObject()
    }
}
