package unnamed

/**
 * Where the next page of the calendar events query starts: the last evaluated key of the page
 * before it (partition key, sort key and update date), sent back as the query's KeyInput. A page
 * without one is the last page.
 */
data class CalendarEventCursor(
    @JvmField val partitionKey: String,
    @JvmField val sortKey: String,
    @JvmField val updateDate: Double
)
