package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import java.util.Calendar

/**
 * The calendar's logged entries over the app database: one row of Events per entry (Type
 * "Calendar", SubType Note/Symptom/Appointment), its text in Notes or Symptoms (with the symptom
 * list in SymptomItems) or its details in Appointments, all keyed by the event's Uid. Rows are read
 * with the columns of the database's own event queries (EventQuery, CalendarDao's loaders) and
 * turned into entries by [CalendarEventMappers]; entries marked Deleted are kept for the sync but
 * not listed. Every value is bound as a statement parameter.
 */
class CalendarEventDao(private val database: RoomDatabase) {

    private val tables = arrayOf("Notes", "Symptoms", "SymptomItems", "Appointments", "Events")

    private fun subTypeOf(event: EventPayload): String = when (event) {
        is Note -> "Note"
        is Symptom -> "Symptom"
        is Appointment -> "Appointment"
    }

    private fun readEntity(statement: SQLiteStatement) = CalendarEventEntity(
        statement.getLong(0),
        statement.getText(1),
        CalendarKind.Calendar,
        EventType.entries.first { it.name == statement.getText(3) },
        statement.getLong(4),
        statement.getLong(5),
        statement.getLong(6),
        SyncStatus.valueOf(statement.getText(7)),
        if (statement.isNull(8)) null else statement.getText(8),
        statement.getText(9)
    )

    /** One event row with its related rows, mapped to its entry (null when those rows are missing). */
    private fun withDetails(connection: SQLiteConnection, entity: CalendarEventEntity): EventPayload? {
        val uid = entity.eventId
        val note = connection.prepare("SELECT `EventUid`,`Text` FROM `Notes` WHERE `EventUid` = ?").use {
            it.bindText(1, uid)
            if (it.step()) NoteEntry(it.getText(0), it.getText(1)) else null
        }
        val symptom = connection.prepare("SELECT `EventUid`,`Text` FROM `Symptoms` WHERE `EventUid` = ?").use {
            it.bindText(1, uid)
            if (it.step()) SymptomEventEntity(it.getText(0), it.getText(1)) else null
        }
        val items = connection.prepare(
            "SELECT `_id`,`LocalId`,`EventUid`,`Name`,`Order`,`Icon`,`Url`,`Severity`,`Note` FROM `SymptomItems` WHERE `EventUid` = ?"
        ).use {
            it.bindText(1, uid)
            val rows = ArrayList<SymptomItemEntity>()
            while (it.step()) {
                rows.add(
                    SymptomItemEntity(
                        it.getLong(0), it.getLong(1), it.getText(2), it.getText(3), it.getLong(4).toInt(),
                        if (it.isNull(5)) null else it.getText(5), if (it.isNull(6)) null else it.getText(6),
                        it.getText(7), if (it.isNull(8)) null else it.getText(8)
                    )
                )
            }
            rows
        }
        val appointment = connection.prepare("SELECT `EventUid`,`Type`,`Note` FROM `Appointments` WHERE `EventUid` = ?").use {
            it.bindText(1, uid)
            if (it.step()) AppointmentEntry(it.getText(0), it.getText(1), it.getText(2)) else null
        }
        return CalendarEventMappers.toCalendarEvent(CalendarEventWithAdditionalData(entity, note, symptom, items, appointment))
    }

    private fun queryEvents(connection: SQLiteConnection, userId: String, start: Long, end: Long): List<EventPayload> {
        val entities = connection.prepare(
            "SELECT `_id`,`Uid`,`Type`,`SubType`,`TargetDate`,`DateCreated`,`DateModified`,`SyncStatus`,`ChildId`,`UserId` " +
                "FROM Events WHERE UserId = ? AND Type = ? AND SyncStatus != ? AND TargetDate BETWEEN ? AND ? ORDER BY DateCreated DESC"
        ).use { statement ->
            statement.bindText(1, userId)
            statement.bindText(2, "Calendar")
            statement.bindText(3, SyncStatus.Deleted.name)
            // The entries store their target dates through MiscHelpers.localToUtc: the local bounds go the same way.
            statement.bindLong(4, MiscHelpers.localToUtc(start))
            statement.bindLong(5, MiscHelpers.localToUtc(end))
            val rows = ArrayList<CalendarEventEntity>()
            while (statement.step()) rows.add(readEntity(statement))
            rows
        }
        return entities.mapNotNull { withDetails(connection, it) }
    }

    private fun rangeFlow(userId: String, start: Long, end: Long): Flow<List<EventPayload>> =
        createFlow(database, false, tables) { connection -> queryEvents(connection, userId, start, end) }

    private fun startOfDay(date: Calendar): Calendar = (date.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun endOfDay(date: Calendar): Long = startOfDay(date).apply { add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis - 1

    /** The user's entries on the day of [day]. */
    fun getEventsForDay(userId: String, day: Calendar): Flow<List<EventPayload>> =
        rangeFlow(userId, startOfDay(day).timeInMillis, endOfDay(day))

    /** The target dates of the user's entries in the month of [month], one per entry. */
    fun getEventDatesForMonth(userId: String, month: Calendar): Flow<List<Long>> {
        val start = startOfDay(month).apply { set(Calendar.DAY_OF_MONTH, 1) }
        val end = (start.clone() as Calendar).apply { add(Calendar.MONTH, 1) }.timeInMillis - 1
        return createFlow(database, false, arrayOf("Events")) { connection ->
            connection.prepare(
                "SELECT TargetDate FROM Events WHERE UserId = ? AND Type = ? AND SyncStatus != ? AND TargetDate BETWEEN ? AND ?"
            ).use { statement ->
                statement.bindText(1, userId)
                statement.bindText(2, "Calendar")
                statement.bindText(3, SyncStatus.Deleted.name)
                statement.bindLong(4, MiscHelpers.localToUtc(start.timeInMillis))
                statement.bindLong(5, MiscHelpers.localToUtc(end))
                val dates = ArrayList<Long>()
                while (statement.step()) dates.add(statement.getLong(0))
                dates
            }
        }
    }

    /** The user's entries with a target date from [startDate] to [endDate]. */
    fun getEventsInRange(userId: String, startDate: Calendar, endDate: Calendar): Flow<List<EventPayload>> =
        rangeFlow(userId, startDate.timeInMillis, endDate.timeInMillis)

    /** As [getEventsInRange]: every kind of entry in the range (the caller filters them). */
    fun getAllEventsInRange(userId: String, startDate: Calendar, endDate: Calendar): Flow<List<EventPayload>> =
        rangeFlow(userId, startDate.timeInMillis, endDate.timeInMillis)

    /** The user's entries from the start of [startDate]'s day to the end of [endDate]'s day. */
    fun getDayEventsInRange(userId: String, startDate: Calendar, endDate: Calendar): Flow<List<EventPayload>> =
        rangeFlow(userId, startOfDay(startDate).timeInMillis, endOfDay(endDate))

    /** The entry whose Uid is [id], or null. */
    suspend fun getEventById(id: String): EventPayload? =
        performSuspending(database, true, false) { connection: SQLiteConnection ->
            val entity = connection.prepare(
                "SELECT `_id`,`Uid`,`Type`,`SubType`,`TargetDate`,`DateCreated`,`DateModified`,`SyncStatus`,`ChildId`,`UserId` FROM Events WHERE Uid = ?"
            ).use { statement ->
                statement.bindText(1, id)
                if (statement.step()) readEntity(statement) else null
            }
            entity?.let { withDetails(connection, it) }
        }

    /** Writes the entry's text or details rows (replacing any it had). */
    private fun writeDetails(connection: SQLiteConnection, event: EventPayload) {
        when (event) {
            is Note -> connection.prepare("INSERT OR REPLACE INTO `Notes` (`EventUid`,`Text`) VALUES (?,?)").use {
                it.bindText(1, event.uid)
                it.bindText(2, event.text)
                it.step()
            }
            is Appointment -> connection.prepare("INSERT OR REPLACE INTO `Appointments` (`EventUid`,`Type`,`Note`) VALUES (?,?,?)").use {
                it.bindText(1, event.uid)
                it.bindText(2, event.appointmentType)
                it.bindText(3, event.appointmentNote)
                it.step()
            }
            is Symptom -> {
                connection.prepare("INSERT OR REPLACE INTO `Symptoms` (`EventUid`,`Text`) VALUES (?,?)").use {
                    it.bindText(1, event.uid)
                    it.bindText(2, event.text)
                    it.step()
                }
                connection.prepare("DELETE FROM `SymptomItems` WHERE `EventUid` = ?").use {
                    it.bindText(1, event.uid)
                    it.step()
                }
                for (item in event.symptomItems) {
                    connection.prepare(
                        "INSERT INTO `SymptomItems` (`LocalId`,`EventUid`,`Name`,`Order`,`Icon`,`Url`,`Severity`,`Note`) VALUES (?,?,?,?,?,?,?,?)"
                    ).use {
                        it.bindLong(1, item.id)
                        it.bindText(2, event.uid)
                        it.bindText(3, item.name)
                        it.bindLong(4, item.order.toLong())
                        item.iconUrl?.let { icon -> it.bindText(5, icon) } ?: it.bindNull(5)
                        item.url?.let { url -> it.bindText(6, url) } ?: it.bindNull(6)
                        it.bindText(7, item.severity.name)
                        item.note?.let { note -> it.bindText(8, note) } ?: it.bindNull(8)
                        it.step()
                    }
                }
            }
        }
    }

    /** Stores a new entry with its details; the new row id, or -1 when the Events row was ignored. */
    suspend fun insert(event: EventPayload): Long =
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            connection.prepare(
                "INSERT OR IGNORE INTO `Events` (`_id`,`Uid`,`Type`,`SubType`,`TargetDate`,`DateCreated`,`DateModified`,`SyncStatus`,`ChildId`,`UserId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
            ).use {
                it.bindLong(1, event.id)
                it.bindText(2, event.uid)
                it.bindText(3, "Calendar")
                it.bindText(4, subTypeOf(event))
                it.bindLong(5, event.targetDateUtc)
                it.bindLong(6, event.dateCreated)
                it.bindLong(7, event.dateModified)
                it.bindText(8, event.syncStatus.name)
                event.childId?.let { child -> it.bindText(9, child) } ?: it.bindNull(9)
                it.bindText(10, event.userId)
                it.step()
            }
            if (getTotalChangedRows(connection) == 0) {
                -1L
            } else {
                val rowId = getLastInsertedRowId(connection)
                writeDetails(connection, event)
                rowId
            }
        }

    /** Rewrites the entry's row (by its id) and details; the number of Events rows changed. */
    suspend fun update(event: EventPayload): Int =
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            connection.prepare(
                "UPDATE OR ABORT `Events` SET `Uid` = ?,`Type` = ?,`SubType` = ?,`TargetDate` = ?,`DateCreated` = ?,`DateModified` = ?,`SyncStatus` = ?,`ChildId` = ?,`UserId` = ? WHERE `_id` = ?"
            ).use {
                it.bindText(1, event.uid)
                it.bindText(2, "Calendar")
                it.bindText(3, subTypeOf(event))
                it.bindLong(4, event.targetDateUtc)
                it.bindLong(5, event.dateCreated)
                it.bindLong(6, event.dateModified)
                it.bindText(7, event.syncStatus.name)
                event.childId?.let { child -> it.bindText(8, child) } ?: it.bindNull(8)
                it.bindText(9, event.userId)
                it.bindLong(10, event.id)
                it.step()
            }
            val changed = getTotalChangedRows(connection)
            if (changed > 0) writeDetails(connection, event)
            changed
        }

    /** The user's entries not yet synced (New, Updated or Deleted), oldest first: what the sync worker sends. */
    suspend fun getPendingEvents(userId: String): List<EventPayload> =
        performSuspending(database, true, false) { connection: SQLiteConnection ->
            val entities = connection.prepare(
                "SELECT `_id`,`Uid`,`Type`,`SubType`,`TargetDate`,`DateCreated`,`DateModified`,`SyncStatus`,`ChildId`,`UserId` " +
                    "FROM Events WHERE UserId = ? AND Type = ? AND SyncStatus != ? ORDER BY DateCreated ASC"
            ).use { statement ->
                statement.bindText(1, userId)
                statement.bindText(2, "Calendar")
                statement.bindText(3, SyncStatus.Synced.name)
                val rows = ArrayList<CalendarEventEntity>()
                while (statement.step()) rows.add(readEntity(statement))
                rows
            }
            entities.mapNotNull { withDetails(connection, it) }
        }

    /** The local row id of each of the user's calendar events, by the event's Uid. */
    suspend fun getLocalIds(userId: String): Map<String, Long> =
        performSuspending(database, true, false) { connection: SQLiteConnection ->
            connection.prepare("SELECT _id, Uid FROM Events WHERE UserId = ? AND Type = ?").use { statement ->
                statement.bindText(1, userId)
                statement.bindText(2, "Calendar")
                val ids = LinkedHashMap<String, Long>()
                while (statement.step()) ids[statement.getText(1)] = statement.getLong(0)
                ids
            }
        }

    /** Removes the entry's Events row and its text or details rows (by its Uid); the Events rows removed. */
    suspend fun delete(event: EventPayload): Int =
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            for (table in arrayOf("Notes", "Symptoms", "SymptomItems", "Appointments")) {
                connection.prepare("DELETE FROM `$table` WHERE `EventUid` = ?").use {
                    it.bindText(1, event.uid)
                    it.step()
                }
            }
            connection.prepare("DELETE FROM `Events` WHERE `Uid` = ?").use {
                it.bindText(1, event.uid)
                it.step()
            }
            getTotalChangedRows(connection)
        }
}
