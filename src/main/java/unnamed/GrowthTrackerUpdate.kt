package unnamed

/**
 * Update carrying the changed growth tracker records plus the set of deleted ones, as
 * EventsUpdate does for events (SelectionLambda variant 1 builds it for the calendar).
 */
data class GrowthTrackerUpdate(
    val records: List<Any?>,
    val deletions: Set<Any?>
) : CalendarEvent2
