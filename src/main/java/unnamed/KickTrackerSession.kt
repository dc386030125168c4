package unnamed

/**
 * A row of the KickTrackerSessions table: one finished kick-counting session of a child, from its
 * start to its end (epoch millis) with the kicks counted. The generated DAO code reads and binds
 * the fields directly.
 */
data class KickTrackerSession(
    @JvmField val id: Long,
    @JvmField val childId: Long,
    @JvmField val start: Long,
    @JvmField val end: Long,
    @JvmField val kicksCount: Int,
)
