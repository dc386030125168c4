/*
 * Runs the calendar DAO's single-event lookup as a function of a SQLite connection, and reads
 * Events rows together with their related rows. DaoCall binds the Uid and keeps the first result
 * of CalendarEventRows.query. That query steps the statement twice. The first pass collects each
 * row's Uid as a key in four maps; after a reset and rebind, the DAO fills those maps and each row
 * is built with its related entries. The statement is closed whether the query returns or throws.
 */
package unnamed

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection

/**
 * CalendarRepository.fetchEvent's query (case [kind] of the calendar DAO's calls): the event whose
 * Uid is [id], with its note, symptom, symptom items and appointment, or null when no row matches.
 */
class DaoCall(
    @JvmField val kind: Int,
    @JvmField val id: String,
    @JvmField val dao: CalendarDao,
) : (SQLiteConnection) -> CalendarEventWithAdditionalData? {

    /**
     * This is null when no Events row has this Uid; if several rows match, only the first one
     * stepped is kept.
     */
    override fun invoke(connection: SQLiteConnection): CalendarEventWithAdditionalData? =
        CalendarEventRows.query(RoomSqlConnection(connection), dao, "SELECT * FROM Events WHERE Uid = ?") {
            // SQLite parameters are numbered from 1, so index 1 binds the query's one placeholder.
            it.bindString(1, id)
        }.firstOrNull()
}

/**
 * Reads Events rows with their related rows as Room's relation queries do: the event rows first,
 * then the notes, symptoms, symptom items and appointments of their Uids through the calendar DAO.
 */
internal object CalendarEventRows {

    fun query(
        connection: SqlConnection,
        dao: CalendarDao,
        sql: String,
        bind: (SqliteStatement) -> Unit,
    ): List<CalendarEventWithAdditionalData> {
        val statement = connection.prepare(sql)
        try {
            bind(statement)
            // Columns are found by name, so the column order of SELECT * does not matter. A
            // missing column throws IllegalArgumentException before any row is read.
            val columns = (0 until statement.getColumnCount()).associateBy { statement.getColumnName(it) }
            fun column(name: String) = columns[name] ?: throw IllegalArgumentException("Column '$name' does not exist")
            val localId = column("_id")
            val uid = column("Uid")
            val type = column("Type")
            val subType = column("SubType")
            val targetDate = column("TargetDate")
            val dateCreated = column("DateCreated")
            val dateModified = column("DateModified")
            val syncStatus = column("SyncStatus")
            val childId = column("ChildId")
            val userId = column("UserId")
            val notes = ArrayMap<String, NoteEntry>()
            val symptoms = ArrayMap<String, SymptomEventEntity>()
            val symptomItems = ArrayMap<String, List<SymptomItemEntity>>()
            val appointments = ArrayMap<String, AppointmentEntry>()
            // First pass: the keys of all related rows.
            while (statement.step()) {
                val key = statement.getString(uid)
                notes[key] = null
                symptoms[key] = null
                // Every Uid starts with an empty list, so an event with no symptom items gets an
                // empty list rather than null. A repeated Uid keeps its existing list.
                if (!symptomItems.containsKey(key)) symptomItems[key] = ArrayList()
                appointments[key] = null
            }
            // Reset rewinds the statement for the second pass over the same rows, and the bind
            // below gives that pass the same parameters as the first.
            statement.reset()
            bind(statement)
            // The DAO loaders are handed the keyed maps to fill for those Uids. An entry left null
            // reaches the event as null.
            dao.loadNotesInto(connection, notes)
            dao.loadSymptomsInto(connection, symptoms)
            dao.loadSymptomItemsInto(connection, symptomItems)
            dao.loadAppointmentsInto(connection, appointments)
            val result = ArrayList<CalendarEventWithAdditionalData>()
            while (statement.step()) {
                val key = statement.getString(uid)
                val entity = CalendarEventEntity(
                    statement.getLong(localId),
                    key,
                    AppUtils4.findDbEventType(statement.getString(type))!!,
                    AppUtils4.findDbEventSubType(statement.getString(subType))!!,
                    statement.getLong(targetDate),
                    statement.getLong(dateCreated),
                    statement.getLong(dateModified),
                    AppUtils4.findDbEventSyncStatus(statement.getString(syncStatus))!!,
                    if (statement.isNull(childId)) null else statement.getString(childId),
                    statement.getString(userId),
                )
                // Related rows are looked up by Uid, so two Events rows with the same Uid share
                // the same note, symptom, items and appointment.
                result.add(CalendarEventWithAdditionalData(entity, notes[key], symptoms[key], symptomItems[key], appointments[key]))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
