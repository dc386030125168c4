package unnamed

/**
 * Update carrying the kick tracker's sessions plus the set of days they start on (a day with no
 * session yet counts as today), as FlowStep2 kind 12 builds it for the calendar.
 */
data class FilterChanged(
    val sessions: List<*>,
    val sessionDays: Set<*>
) : CalendarEvent2
