package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * CalendarRepository.fetchAllEvents' query (case [kind]): the child's calendar events in sync
 * status [syncStatus], newest first, each with its related rows.
 */
class StatusQuery(
    @JvmField val syncStatus: String,
    @JvmField val childId: String,
    @JvmField val kind: Int,
    @JvmField val dao: CalendarDao,
) : (SQLiteConnection) -> List<CalendarEventWithAdditionalData> {

    override fun invoke(connection: SQLiteConnection): List<CalendarEventWithAdditionalData> =
        CalendarEventRows.query(
            RoomSqlConnection(connection), dao,
            "SELECT * FROM Events WHERE ChildId = ? AND SyncStatus = ? ORDER BY DateCreated DESC",
        ) {
            it.bindString(1, childId)
            it.bindString(2, syncStatus)
        }
}
