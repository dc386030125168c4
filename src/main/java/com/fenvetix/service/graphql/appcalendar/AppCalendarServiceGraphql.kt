/*
 * Converts local calendar entries, both notes and symptom logs, to and from a GraphQL sync
 * service. syncEvents sends a sync request and maps each returned server event to a local entry
 * through toSyncResult and toCalendarEntry, skipping any event that cannot be mapped. saveEvents
 * converts entries with toRemoteEvent and ignores the response. Entry contents travel as JSON
 * strings: toJsonPayload writes them with Gson, and the two parse methods read them back through
 * JsonUtils.
 */
package com.fenvetix.service.graphql.appcalendar

import A2.Field
import Qa.BaseGraphqlService
import Ta.CalendarService
import Ua.NotePayload
import Ua.SymptomPayload
import Ua.SyncResult
import Ua.TaskPriority
import Z2.CalendarEvent
import Z2.CalendarEventState
import com.fenvetix.service.graphql.GraphqlApi
import com.google.gson.Gson
import java.io.StringReader
import rb.SaveRequest
import rb.SyncRequest
import tb.ServerEvent
import ub.Cursor
import ub.RemoteEvent
import vc.JsonUtils

class AppCalendarServiceGraphql(api: GraphqlApi.Federation) : BaseGraphqlService(api, LOGGER_TAG),
    CalendarService {

    companion object {
        private const val LOGGER_TAG = "Calendar.Graphql"
    }

    /**
     * The uid-to-local-id map is passed only to toSyncResult, which uses it to give returned
     * entries the local ids of rows that are already stored.
     */
    override suspend fun syncEvents(
        since: Long?,
        cursor: Cursor?,
        uidToLocalIdMapping: Map<String, Long>
    ) = execute(
        query = SyncRequest(Field.wrap(since), 100.0, Field.wrap(cursor)),
        block = { it.toSyncResult(uidToLocalIdMapping) }
    )

    override suspend fun saveEvents(events: List<CalendarEvent.CalendarEntry>) = execute(
        query = SaveRequest(items = events.map { toRemoteEvent(it) }),
        block = {}
    )

    /**
     * The type string comes from the entry's subclass. endTime carries deletedAt only when the
     * entry is in the Deleted state and is null otherwise, so a deleted note with deletedAt 5000
     * is sent with endTime 5000.
     */
    fun toRemoteEvent(event: CalendarEvent.CalendarEntry) = RemoteEvent(
        uid = event.uid,
        collection = "Calendar",
        type = when (event) {
            is CalendarEvent.CalendarEntry.NoteEntry -> "note"
            is CalendarEvent.CalendarEntry.SymptomEntry -> "symptom"
        },
        payload = Field.wrap(toJsonPayload(event)),
        startTime = Field.wrap(event.startTime.toDouble()),
        endTime = Field.wrap(if (event.syncState == CalendarEventState.Deleted) event.deletedAt else null),
        remoteId = Field.wrap(event.remoteId)
    )

    /**
     * Returns null, which makes toSyncResult drop the event, when the type is unknown, when
     * remoteId is missing, or when the payload is missing, empty or unparseable. A uid that is
     * absent from the map gets local id 0. A non-null deletedAt alone marks the entry as Deleted.
     */
    fun toCalendarEntry(event: ServerEvent, uidToLocalIdMapping: Map<String, Long>): CalendarEvent.CalendarEntry? {
        return when (event.type) {
            "note" -> {
                CalendarEvent.CalendarEntry.NoteEntry(
                    event.name,
                    event.collection,
                    uidToLocalIdMapping[event.uid] ?: 0L,
                    event.uid,
                    event.remoteId?.toLong() ?: return null,
                    event.startTime.toLong(),
                    event.endTime.toLong(),
                    if (event.deletedAt == null) CalendarEventState.Synced else CalendarEventState.Deleted,
                    parseNotePayload(event.payload)?.text ?: return null
                )
            }

            "symptom" -> {
                val payload = parseSymptomsPayload(event.payload) ?: return null

                // Symptoms without an id or name are dropped, but index is the position before
                // filtering. For a list of a symptom with no id followed by a symptom with no
                // severity, the second symptom still gets severity 1.
                val symptoms = payload.symptoms?.mapIndexedNotNull { index, symptom ->
                    CalendarEvent.CalendarEntry.SymptomEntry.Symptom(
                        symptom.id ?: return@mapIndexedNotNull null,
                        symptom.name ?: return@mapIndexedNotNull null,
                        // A missing severity falls back to the symptom's position in the list
                        symptom.severity ?: index,
                        symptom.note,
                        emptyList(),
                        symptom.key,
                        -1
                    )
                }

                // A symptom event whose symptoms are all unusable yields no entry, even if it has
                // a note.
                if (symptoms.isNullOrEmpty()) return null

                CalendarEvent.CalendarEntry.SymptomEntry(
                    event.name,
                    event.collection,
                    uidToLocalIdMapping[event.uid] ?: 0L,
                    event.uid,
                    event.remoteId?.toLong() ?: return null,
                    event.startTime.toLong(),
                    event.endTime.toLong(),
                    if (event.deletedAt == null) CalendarEventState.Synced else CalendarEventState.Deleted,
                    payload.note.orEmpty(),
                    symptoms
                )
            }

            else -> null
        }
    }

    /**
     * The token is passed through unchanged, and total is converted to Long.
     */
    fun SyncRequest.Response.toSyncResult(uidToLocalIdMapping: Map<String, Long>): SyncResult {
        return SyncResult(
            items = data.items.mapNotNull { toCalendarEntry(it.event, uidToLocalIdMapping) },
            token = data.token,
            total = data.total.toLong()
        )
    }

    /**
     * Both null and empty strings return null without reaching the parser.
     */
    fun parseNotePayload(payload: String?): NotePayload? {
        return when {
            payload == null -> null
            payload.isEmpty() -> null
            else -> JsonUtils.parse<NotePayload>(StringReader(payload))
        }
    }

    fun parseSymptomsPayload(payload: String?): TaskPriority? {
        return when {
            payload == null -> null
            payload.isEmpty() -> null
            else -> JsonUtils.parse<TaskPriority>(StringReader(payload))
        }
    }

    /**
     * The empty list and the -1 that toCalendarEntry fills in for each symptom are not written, so
     * they do not survive a round trip.
     */
    fun toJsonPayload(event: CalendarEvent.CalendarEntry): String = when (event) {
        is CalendarEvent.CalendarEntry.NoteEntry -> Gson().toJson(NotePayload(text = event.text))
        is CalendarEvent.CalendarEntry.SymptomEntry -> Gson().toJson(TaskPriority(note = event.note, symptoms = event.symptoms.map { symptom ->
            SymptomPayload(
                id = symptom.id,
                name = symptom.name,
                severity = symptom.severity,
                note = symptom.note,
                key = symptom.key
            )
        }))
    }

}
