package unnamed

import com.apollographql.apollo3.api.Optional
import com.fenvetix.service.graphql.GraphqlApi
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * The app calendar's sync service over the Federation GraphQL API: the CalendarEvents query
 * (appDataEvents of type "Calendar") pulls the user's entries, mapped field by field to
 * [Note], [Symptom] and [Appointment] (their JSON payloads as the sync worker writes them), and
 * [UpsertCalendarEventsMutation] sends the local ones.
 */
class AppCalendarServiceImpl(api: GraphqlApi.Federation) : StoreHelper(api, LOGGER_TAG), AppCalendarService {

    override suspend fun execute(
        lastSyncedAt: Long?,
        cursor: CalendarEventCursor?,
        localIds: Map<String, Long>
    ): ApiResult<*>? {
        val dateFrom: Optional<Double?> = if (lastSyncedAt != null) Optional.Present(lastSyncedAt.toDouble()) else Optional.Absent
        val startKey: Optional<KeyInput?> =
            if (cursor != null) Optional.Present(KeyInput(cursor.partitionKey, cursor.sortKey, cursor.updateDate)) else Optional.Absent
        return runWithApi(this, CalendarEventsQuery(dateFrom, startKey)) { data ->
            val page = (data as CalendarEventsQuery.Data).appDataEvents
            val events = ArrayList<CalendarEvent>()
            page?.events.orEmpty().forEach { event ->
                event?.calendarDataEvent?.let { toCalendarEntry(it, localIds) }?.let { events.add(it) }
            }
            val key = page?.lastEvaluatedKey?.eventsResponseKey
            CalendarDataEventsResponse(
                events,
                key?.let { CalendarEventCursor(it.pk, it.sk, it.updateDate) },
                // A page without a sync date keeps the time this pull started from.
                page?.syncDate?.toLong() ?: lastSyncedAt ?: 0L
            )
        }
    }

    override suspend fun upsert(events: List<AppDataEventBase>): ApiResult<*>? =
        runWithApi(this, UpsertCalendarEventsMutation(events)) { data -> data }

    /**
     * Null (the event is left out) for an unknown sub type or a payload that gives no entry. A
     * server event with a delete date comes back Deleted, any other Synced.
     */
    fun toCalendarEntry(event: CalendarDataEvent, localIds: Map<String, Long>): EventPayload? {
        val id = localIds[event.eventUid] ?: 0L
        val created = event.createDate.toLong()
        val modified = event.updateDate.toLong()
        val target = event.targetDate?.toLong() ?: created
        val status = if (event.deleteDate != null) SyncStatus.Deleted else SyncStatus.Synced
        val payload = event.payload
        return try {
            when (event.eventSubType.lowercase()) {
                "note" -> {
                    val note = payload?.let { Gson().fromJson(it, NotePayload::class.java) } ?: return null
                    Note(event.userUid, event.childId, id, event.eventUid, target, created, modified, status, note.text ?: "")
                }
                "appointment" -> {
                    val appointment = payload?.let { Gson().fromJson(it, AppointmentPayload::class.java) } ?: return null
                    Appointment(
                        event.userUid, event.childId, id, event.eventUid, target, created, modified, status,
                        appointment.type ?: "", appointment.note ?: ""
                    )
                }
                "symptom" -> {
                    val symptoms = payload?.let { Gson().fromJson(it, SymptomPayload::class.java) } ?: return null
                    val items = symptoms.items.orEmpty().mapIndexedNotNull { index, item ->
                        val itemId = item.id ?: return@mapIndexedNotNull null
                        val name = item.name ?: return@mapIndexedNotNull null
                        SymptomItem2(
                            itemId, name, item.order ?: index, item.iconUrl, null, item.note, -1,
                            Severity.entries.firstOrNull { it.name.equals(item.severity, true) } ?: Severity.Present,
                            item.url
                        )
                    }
                    Symptom(event.userUid, event.childId, id, event.eventUid, target, created, modified, status, symptoms.note ?: "", items)
                }
                else -> null
            }
        } catch (e: JsonParseException) {
            Logger2.error(LOGGER_TAG, e) { "Unable to parse ${event.eventSubType} payload" }
            null
        }
    }

    companion object {
        private const val LOGGER_TAG = "Calendar.Graphql"
    }
}
