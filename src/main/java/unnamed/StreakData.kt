package unnamed

/**
 * The bumpie streak the celebration screen shows: the streak length, how many bumpies were shared,
 * and the pregnancy weeks (2..41) that have a bumpie, which the week strip marks.
 */
data class StreakData(
    val streakCount: Int,
    val sharedCount: Int,
    val weeks: List<Int>,
)
