package unnamed

/**
 * A kick-counting session of one child: when it started and how many kicks were counted so far.
 * A running session is kept in preferences per child; a finished one goes to the
 * KickTrackerSessions table.
 */
data class KickSession(
    val childId: Long,
    val startTime: Long,
    val kicks: Int,
)
