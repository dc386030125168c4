package unnamed

/**
 * Holds the event list, an optional continuation cursor and syncDate.
 */
data class CalendarDataEventsResponse(
    val events: ArrayList<CalendarEvent>,
    val lastEvaluatedKey: CalendarEventCursor?,
    val syncDate: Long
) {
    /** The cursor of the next page (the sync worker's name for [lastEvaluatedKey]); null on the last page. */
    val nextCursor: CalendarEventCursor? get() = lastEvaluatedKey

    /** The server's sync time of this page (the sync worker's name for [syncDate]). */
    val timestamp: Long get() = syncDate
}
