package unnamed

import androidx.sqlite.SQLiteConnection

/**
 * CalendarRepository.fetchEventCounts' query (case [kind]): the number of the child's calendar
 * events of each kind (the Events rows' SubType: note, symptom, appointment).
 */
class UidQuery(
    @JvmField val childId: String,
    @JvmField val kind: Int,
) : (SQLiteConnection) -> List<EventCount> {

    override fun invoke(connection: SQLiteConnection): List<EventCount> =
        connection.prepare("SELECT SubType, COUNT(*) FROM Events WHERE ChildId = ? GROUP BY SubType").use { statement ->
            statement.bindText(1, childId)
            val rows = ArrayList<EventCount>()
            while (statement.step()) {
                rows.add(EventCount(statement.getText(0), statement.getLong(1)))
            }
            rows
        }
}
