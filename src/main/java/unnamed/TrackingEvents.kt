package unnamed

/**
 * Wrapper so the event list is compared and printed by value.
 */
data class TrackingEvents(val trackingEvent: List<TrackingEvent>)
