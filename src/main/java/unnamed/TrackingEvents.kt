package unnamed

/**
 * A VAST TrackingEvents element: its Tracking entries, compared and printed by value.
 */
data class TrackingEvents(val events: List<Tracking>)
