package unnamed

/**
 * A kick-counting session of a child as the kick tracker and the calendar show it: when it
 * started and ended (epoch millis) and the kicks counted. Built from a KickTrackerSessions row;
 * the view holders read the fields directly.
 */
data class EventItem(
    @JvmField val id: Long,
    @JvmField val childId: Long,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
    @JvmField val kickCount: Int,
)
