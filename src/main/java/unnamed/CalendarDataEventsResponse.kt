package unnamed

/**
 * Holds the event list, an optional continuation cursor and syncDate.
 */
data class CalendarDataEventsResponse(
    val events: ArrayList<CalendarEvent>,
    val lastEvaluatedKey: CalendarEventCursor?,
    val syncDate: Long
)
