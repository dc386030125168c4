package unnamed

/**
 * One timed contraction of the contraction timer: a row of the Contractions table (its id, the
 * child it is logged for, and when it started and ended, in epoch milliseconds).
 */
data class Contraction(
    @JvmField val id: Long,
    @JvmField val childId: Long,
    @JvmField val startTime: Long,
    @JvmField val endTime: Long,
)
