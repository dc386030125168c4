package unnamed

import androidx.room.util.performSuspending
import com.fenvetix.database.FenvetixDatabase

/**
 * The calendar's stored events over the app database (DaoProvider's calendarDao, kind 1): the
 * events DAO its queries run on and the DAO of the calendar's sync history.
 */
public class CalendarRepository(db: FenvetixDatabase) {

    val database: CalendarDao = db.calendarDao()

    /** When each user's calendar was last pulled from the server (the sync worker writes it). */
    val syncHistoryDao: CalendarSyncDao = db.calendarSyncDao()

    /**
     * Every saved event is stored with calendar kind Calendar. Its event type comes from the
     * concrete event class, so a new EventPayload subtype needs a branch here.
     */
    public suspend fun saveEvent(event: EventPayload) =
        database.updateSuspend(
            CalendarEventEntity(
                id = event.id,
                eventId = event.uid,
                eventType = CalendarKind.Calendar,
                eventSubType = when (event) {
                    is Note -> EventType.Note
                    is Symptom -> EventType.Symptom
                    is Appointment -> EventType.Appointment
                },
                targetDate = event.targetDateUtc,
                dateCreated = event.dateCreated,
                dateModified = event.dateModified,
                syncStatus = event.syncStatus,
                childId = event.childId,
                userId = event.userId
            )
        )

    /**
     * Returns null when no row matches the id.
     */
    public suspend fun fetchEvent(id: String): EventPayload? {
        val entity: CalendarEventWithAdditionalData? =
            performSuspending(database.database, true, true, DaoCall(11, id, database))
        return entity?.let { calendarEventEntity ->
            CalendarEventMappers.toCalendarEvent(calendarEventEntity)
        }
    }

    /**
     * Passes the Synced status and the child id to the query, and maps each returned row to an
     * EventPayload; a row whose related data is missing is left out.
     */
    public suspend fun fetchAllEvents(childId: String): List<EventPayload> {
        // The converted kind is not needed by this query.
        CalendarKindConverter.fromCalendarKind(CalendarKind.Calendar)
        val syncStatus = SyncStatusConverter.fromSyncStatus(SyncStatus.Synced)
        val entities: List<CalendarEventWithAdditionalData> =
            performSuspending(database.database, true, true, StatusQuery(syncStatus, childId, 1, database))
        return entities.mapNotNull { calendarEventEntity ->
            CalendarEventMappers.toCalendarEvent(calendarEventEntity)
        }
    }

    /**
     * Keys are the rows' key values. If two rows share a key, associate keeps the later row's
     * count.
     */
    public suspend fun fetchEventCounts(childId: String): Map<String, Long> {
        // The converted kind is not needed by this query.
        CalendarKindConverter.fromCalendarKind(CalendarKind.Calendar)
        val rows: List<EventCount> =
            performSuspending(database.database, true, true, UidQuery(childId, 4))
        return rows.associate { it.key to it.count }
    }

}
