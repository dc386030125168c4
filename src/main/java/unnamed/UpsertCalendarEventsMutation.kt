/*
 * Builds the AddAppDataEvents mutation, which sends a list of calendar events and reads back the
 * uids the server stored. serializeVariables turns each AppDataEventBase into one input object,
 * and writeOptional drops every Absent field. DataAdapter reads the response's addAppDataEvents
 * objects into Data, and its toJson writes the same shape back. Two mutations are equal when their
 * event lists are equal.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Adds or updates the user's calendar entries on the server: addAppDataEvents with one
 * AppDataEventInput per entry (its uid, type "Calendar", sub type, JSON payload, target date and,
 * for a deleted entry, its delete date). The response lists the uids the server stored.
 */
class UpsertCalendarEventsMutation(val events: List<AppDataEventBase>) : GraphQlOperation {

    /** The mutation's data: the uids of the stored events. */
    data class Data(val addAppDataEvents: List<String>)

    /**
     * Must match the operation name declared in OPERATION_DOCUMENT, as GraphQL looks the operation
     * up by that name.
     */
    override fun name() = "AddAppDataEvents"

    override fun document() = OPERATION_DOCUMENT

    /** Absent optionals are left out; the fields given are written as the input object. */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The document declares $events as a non-null list, so an empty events list is still
        // written, as [].
        writer.name("events")
        writer.beginArray()
        for (event in events) {
            writer.beginObject()
            writer.name("eventUid").value(event.eventUid)
            writer.name("eventType").value(event.eventType)
            writer.name("eventSubType").value(event.eventSubType)
            writeOptional(writer, "payload", event.payload)
            writeOptional(writer, "targetDate", event.targetDate)
            writeOptional(writer, "deleteDate", event.deleteDate)
            writeOptional(writer, "pregnancyId", event.pregnancyId)
            writeOptional(writer, "childId", event.childId)
            writer.endObject()
        }
        writer.endArray()
    }

    private fun writeOptional(writer: JsonWriter, name: String, value: Optional<*>) {
        // Present(null) still writes the field, as JSON null, so the server gets an explicit null
        // rather than no field.
        if (value !is Optional.Present) return
        writer.name(name)
        // Numbers are passed as Double, so an Int 3 goes out as the double 3.0; anything else, a
        // Boolean included, is written as its toString text.
        when (val v = value.value) {
            null -> writer.nullValue()
            is Number -> writer.value(v.toDouble())
            else -> writer.value(v.toString())
        }
    }

    override fun adapter(): Adapter<*> = DataAdapter

    /** Reads {"addAppDataEvents": [{"eventUid": ...}, ...]}. */
    object DataAdapter : Adapter<Data> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            val uids = ArrayList<String>()
            reader.beginObject()
            while (reader.hasNext()) {
                // nextName is consumed before the null check, so a matching key with a null value
                // falls through to skipValue; like a missing key, it leaves the uid list empty.
                if (reader.nextName() == "addAppDataEvents" && reader.peek() != JsonReader.Token.NULL) {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        reader.beginObject()
                        while (reader.hasNext()) {
                            // Only eventUid is kept from each object, and the other fields are
                            // skipped; a null uid becomes an empty string so the list stays
                            // List<String>.
                            if (reader.nextName() == "eventUid") uids.add(reader.nextString() ?: "") else reader.skipValue()
                        }
                        reader.endObject()
                    }
                    reader.endArray()
                } else {
                    reader.skipValue()
                }
            }
            reader.endObject()
            return Data(uids)
        }

        /**
         * Writes the shape fromJson reads, with each uid in its own object, so a Data read and
         * then written back keeps its uids in order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.beginObject()
            writer.name("addAppDataEvents")
            writer.beginArray()
            for (uid in value.addAppDataEvents) {
                writer.beginObject()
                writer.name("eventUid").value(uid)
                writer.endObject()
            }
            writer.endArray()
            writer.endObject()
        }
    }

    /**
     * Equality and hash go by the event list alone, the only constructor value.
     */
    override fun equals(other: Any?) = other is UpsertCalendarEventsMutation && events == other.events

    override fun hashCode() = events.hashCode()

    override fun toString() = "UpsertCalendarEventsMutation(events=$events)"

    companion object {
        /**
         * The backslashes keep $events as literal text rather than a Kotlin string template.
         */
        const val OPERATION_DOCUMENT =
            "mutation AddAppDataEvents(\$events: [AppDataEventInput!]!) { addAppDataEvents(events: \$events) { eventUid } }"
    }
}
