/*
 * Turns the query's JSON response into CalendarEventsQuery's data classes and back. Data reads the
 * appDataEvents object through AppDataEvents, which hands each list item to Event and the paging
 * key to LastEvaluatedKey. Those two read __typename first, rewind to the start of their object
 * and then read it again for the fragment's fields. AppDataEvents wraps them with obj(true) so
 * that each object is buffered and can be rewound. On the way out, each toJson writes the
 * fragment's fields flat beside __typename, in the same shape the reader takes in.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the "data" of [CalendarEventsQuery]: appDataEvents with its events (each the
 * CalendarDataEvent fragment), the key of the last evaluated event (the EventsResponseKey
 * fragment) and the sync date. The objects that carry a fragment are read buffered, so that
 * __typename is read first and the fragment's fields after a rewind.
 */
object CalendarEventsQuery_ResponseAdapter {

    /**
     * The response's root object, whose only field is appDataEvents.
     */
    object Data : Adapter<CalendarEventsQuery.Data> {
        val RESPONSE_NAMES = listOf("appDataEvents")

        /**
         * A null or absent appDataEvents gives Data(null); the loop ends once selectName returns
         * no index from RESPONSE_NAMES.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarEventsQuery.Data {
            var appDataEvents: CalendarEventsQuery.AppDataEvents? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> appDataEvents = AppDataEvents.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CalendarEventsQuery.Data(appDataEvents)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarEventsQuery.Data) {
            writer.name("appDataEvents")
            // The appDataEvents name is always written, with a JSON null when the value is null.
            AppDataEvents.obj().nullable().toJson(writer, customScalarAdapters, value.appDataEvents)
        }
    }

    object AppDataEvents : Adapter<CalendarEventsQuery.AppDataEvents> {
        val RESPONSE_NAMES = listOf("__typename", "events", "lastEvaluatedKey", "syncDate")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarEventsQuery.AppDataEvents {
            var typename: String? = null
            var events: List<CalendarEventsQuery.Event?>? = null
            var lastEvaluatedKey: CalendarEventsQuery.LastEvaluatedKey? = null
            var syncDate: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // A nullable list whose items may also be null: [{...}, null] reads as a list
                    // of one Event and one null.
                    1 -> events = Event.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    // The paging key of the last evaluated event; it stays null when the response
                    // has none, which makes this the last page.
                    2 -> lastEvaluatedKey = LastEvaluatedKey.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    // syncDate is optional and stays null when it is absent or null.
                    3 -> syncDate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Of the four fields, only __typename is required. A response without it throws
            // IllegalStateException, while events, lastEvaluatedKey and syncDate may stay null.
            checkNotNull(typename) { "__typename was not found" }
            return CalendarEventsQuery.AppDataEvents(typename, events, lastEvaluatedKey, syncDate)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarEventsQuery.AppDataEvents) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("events")
            Event.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.events)
            writer.name("lastEvaluatedKey")
            LastEvaluatedKey.obj(true).nullable().toJson(writer, customScalarAdapters, value.lastEvaluatedKey)
            writer.name("syncDate")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.syncDate)
        }
    }

    object Event : Adapter<CalendarEventsQuery.Event> {
        val RESPONSE_NAMES = listOf("__typename")

        /**
         * The first pass only looks for __typename; the fragment's fields are read after the
         * rewind below.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarEventsQuery.Event {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkNotNull(typename) { "__typename was not found" }
            // The rewind returns the buffered reader to the start of this event's object, so the
            // fragment read sees all of its fields. It works only because AppDataEvents reads
            // events with obj(true).
            reader.rewind()
            // The result of SyncEventCodec.read becomes the event's calendarDataEvent, beside the
            // __typename read above.
            return CalendarEventsQuery.Event(typename, SyncEventCodec.read(reader, customScalarAdapters))
        }

        /**
         * Writes the fragment's fields flat after __typename. childId, targetDate, deleteDate and
         * payload may come out as JSON null; the other fields go through non-null adapters.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarEventsQuery.Event) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            val event = value.calendarDataEvent
            writer.name("userUid")
            StringAdapter.toJson(writer, customScalarAdapters, event.userUid)
            writer.name("childId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, event.childId)
            writer.name("eventUid")
            StringAdapter.toJson(writer, customScalarAdapters, event.eventUid)
            writer.name("eventSubType")
            StringAdapter.toJson(writer, customScalarAdapters, event.eventSubType)
            writer.name("targetDate")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, event.targetDate)
            writer.name("createDate")
            DoubleAdapter.toJson(writer, customScalarAdapters, event.createDate)
            writer.name("updateDate")
            DoubleAdapter.toJson(writer, customScalarAdapters, event.updateDate)
            writer.name("deleteDate")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, event.deleteDate)
            writer.name("payload")
            NullableStringAdapter.toJson(writer, customScalarAdapters, event.payload)
        }
    }

    object LastEvaluatedKey : Adapter<CalendarEventsQuery.LastEvaluatedKey> {
        val RESPONSE_NAMES = listOf("__typename")
        /**
         * The EventsResponseKey fragment's field names, read in a second pass after the rewind.
         */
        val KEY_NAMES = listOf("pk", "sk", "updateDate")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarEventsQuery.LastEvaluatedKey {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            checkNotNull(typename) { "__typename was not found" }
            // The rewind needs the obj(true) buffering that AppDataEvents applies to
            // lastEvaluatedKey.
            reader.rewind()
            var pk: String? = null
            var sk: String? = null
            var updateDate: Double? = null
            // For example, {"__typename":"T","pk":"a","sk":"b","updateDate":1.0} gives
            // EventsResponseKey("a", "b", 1.0) with typename "T".
            while (true) {
                when (reader.selectName(KEY_NAMES)) {
                    0 -> pk = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> sk = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> updateDate = DoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // All three key fields are required: a key object without sk throws
            // IllegalStateException("sk was not found") rather than giving a partial key.
            checkNotNull(pk) { "pk was not found" }
            checkNotNull(sk) { "sk was not found" }
            checkNotNull(updateDate) { "updateDate was not found" }
            return CalendarEventsQuery.LastEvaluatedKey(typename, EventsResponseKey(pk, sk, updateDate))
        }

        /**
         * Mirrors fromJson, writing pk, sk and updateDate beside __typename rather than in a
         * nested object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarEventsQuery.LastEvaluatedKey) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("pk")
            StringAdapter.toJson(writer, customScalarAdapters, value.eventsResponseKey.pk)
            writer.name("sk")
            StringAdapter.toJson(writer, customScalarAdapters, value.eventsResponseKey.sk)
            writer.name("updateDate")
            DoubleAdapter.toJson(writer, customScalarAdapters, value.eventsResponseKey.updateDate)
        }
    }
}
