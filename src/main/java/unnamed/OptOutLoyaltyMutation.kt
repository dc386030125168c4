/*
 * Sends the loyalty opt-out mutation and reads its reply. Apollo gets the fixed document, the name
 * and a variables writer that writes nothing. The adapter wraps DataAdapter, which turns the
 * nested loyaltyOptOut object's ok flag into one flat Boolean in Data and writes it back in the
 * same nested shape. Every instance is equal to every other, since the operation holds no state.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Takes the signed-in user out of the loyalty program (the FAQ's opt-out, LoyaltyProgramRepo.optOut):
 * `loyaltyOptOut { ok }`, shaped like [SendLoyaltyEventMutation]; the operation takes no variables.
 */
class OptOutLoyaltyMutation : GraphQlOperation {

    /** The response's data: whether the server took the opt-out (null when the payload or its ok is null). */
    data class Data(@JvmField val loyaltyOptOut: Boolean?)

    override fun adapter(): Adapter<*> = ObjectAdapter(DataAdapter, false)

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = "LoyaltyOptOut"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun equals(other: Any?): Boolean = other === this || other is OptOutLoyaltyMutation

    override fun hashCode(): Int = OptOutLoyaltyMutation::class.hashCode()

    object DataAdapter : Adapter<Data> {
        private val FIELD_NAMES = listOf("loyaltyOptOut")
        private val PAYLOAD_NAMES = listOf("ok")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var ok: Boolean? = null
            // The loop runs while the next name is loyaltyOptOut. A null payload sets ok to null,
            // and if the field repeats, the last value wins.
            while (reader.selectName(FIELD_NAMES) == 0) {
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.nextNull()
                    ok = null
                    continue
                }
                reader.beginObject()
                while (reader.selectName(PAYLOAD_NAMES) == 0) {
                    ok = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                }
                reader.endObject()
            }
            return Data(ok)
        }

        // An object is always written, even when loyaltyOptOut is null, so a null read from a null
        // payload is written back as {"ok":null}.
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("loyaltyOptOut")
            writer.beginObject()
            writer.name("ok")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.loyaltyOptOut)
            writer.endObject()
        }
    }

    companion object {
        const val OPERATION_DOCUMENT: String = "mutation LoyaltyOptOut { loyaltyOptOut { ok } }"
    }
}
