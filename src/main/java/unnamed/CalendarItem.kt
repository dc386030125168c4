package unnamed

/**
 * The app calendar's look-ahead list: its [entries] (week ranges, editorial content, events with
 * actions, appointments, the empty note) in display order, and the ad [targeting] its page sends
 * ("ct" = "lookahead").
 */
data class CalendarItem(
    @JvmField val entries: List<Timestamped>,
    @JvmField val targeting: Map<String, Set<String>>,
)
