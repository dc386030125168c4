/*
 * A WeekBumpieState carrying current and previous week bumpies, three nullable stage or phase
 * names and two counts.
 */
package unnamed

data class WithPreviousBumpie2(
    val bumpieForCurrentWeek: Bumpie,
    val bumpieForPreviousWeek: Bumpie,
    val week: Int,
    val contentStageName: String?,
    val contentPhaseName: String?,
    val userStageName: String?,
    val streakCount: Int,
    val sharedCount: Int,
) : WeekBumpieState
