/*
 * Loads one day's events for an id by running queryEvents between the calendar's day bounds and
 * wrapping each returned row as an EventItem.
 */
package unnamed

import java.util.Calendar

class EventLoader(
    daoProvider: DaoProvider,
    private val dataSource: EventSource3,
) {
    suspend fun loadEvents(id: Long, calendar: Calendar): List<EventItem> {
        val range = calendar.dayRange
        val startDate = range.first
        val endDate = range.second
        val res = mma.A(
            dataSource.database,
            true,
            false
        ) { connection ->
            queryEvents(connection, id, startDate, endDate)
        }

        // Copies the event and kid fields one to one and keeps the row order.
        return res.map {
            EventItem(
                event = it.event,
                kidName = it.kidName,
                kidImage = it.kidImage,
                kidType = it.kidType,
                recurringMilestones = it.recurringMilestones
            )
        }
    }
}
