/*
 * Week bumpie state with week, stage and phase names, and streak and share counts.
 */
package unnamed

data class WithoutPreviousBumpie(
    val week: Int,
    val contentStageName: String?,
    val contentPhaseName: String?,
    val userStageName: String?,
    val streakCount: Int,
    val sharedCount: Int
)
    : WeekBumpieState
