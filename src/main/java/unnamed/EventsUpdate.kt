package unnamed

/**
 * Update carrying changed events plus a set of deleted entries as strings.
 */
data class EventsUpdate(
    val events: List<Identifiable2>,
    val deletions: Set<String>
) : CalendarEvent2 {

    // Only the sizes are printed, not the contents.
    override fun toString(): String = "EventsUpdate(es=${events.size},ds=${deletions.size})"
}
