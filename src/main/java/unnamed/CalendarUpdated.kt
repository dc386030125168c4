package unnamed

/**
 * Update of the calendar's promotion entries (SelectionLambda's third kind, built over the promotion
 * date calculator's streams) with the set of excluded ones, as EventsUpdate and GrowthTrackerUpdate
 * carry theirs.
 */
data class CalendarUpdated(
    val items: List<Any?>,
    val deletions: Set<Any?>
) : CalendarEvent2
