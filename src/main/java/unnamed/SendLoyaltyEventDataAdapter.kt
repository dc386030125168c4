/*
 * Converts the sendLoyaltyEvent mutation's response between JSON and SendLoyaltyEventData, keeping
 * only the payload's ok flag. Reading walks the top-level names and steps into the payload object.
 * Writing always emits the payload as an object.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes [SendLoyaltyEventMutation]'s data, `sendLoyaltyEvent { ok }`: whether the server
 * took the event (null when the payload or its ok is null).
 */
object SendLoyaltyEventDataAdapter : Adapter<SendLoyaltyEventData> {
    private val FIELD_NAMES = listOf("sendLoyaltyEvent")
    private val PAYLOAD_NAMES = listOf("ok")

    /**
     * selectName gives 0 only for "sendLoyaltyEvent", so the loop reads payloads while that name
     * comes next. If a payload repeats, the last one read decides ok.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendLoyaltyEventData {
        var ok: Boolean? = null
        while (reader.selectName(FIELD_NAMES) == 0) {
            // A JSON null payload is consumed so the reader moves past it, and ok is reset to
            // null.
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull()
                ok = null
                continue
            }
            reader.beginObject()
            while (reader.selectName(PAYLOAD_NAMES) == 0) {
                // NullableBooleanAdapter accepts a JSON null, so ok can also be null when the
                // payload object is present.
                ok = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
            }
            reader.endObject()
        }
        return SendLoyaltyEventData(ok)
    }

    /**
     * Even when sendLoyaltyEvent is null, the payload is written as an object holding "ok": null.
     * A null payload that was read in therefore comes back out as {"ok": null}.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendLoyaltyEventData) {
        writer.name("sendLoyaltyEvent")
        writer.beginObject()
        writer.name("ok")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendLoyaltyEvent)
        writer.endObject()
    }
}

/** [SendLoyaltyEventMutation]'s data: the payload's ok, which LoyaltySyncWorker reads as sendLoyaltyEvent. */
data class SendLoyaltyEventData(@JvmField val sendLoyaltyEvent: Boolean?)
