/*
 * A week's bumpie state: the bumpie, its week, stage and phase names, and streak and shared
 * counts.
 */
package unnamed

data class WithPreviousBumpie(
    val bumpie: Bumpie2,
    val week: Int,
    val contentStageName: String?,
    val contentPhaseName: String?,
    val userStageName: String?,
    val streakCount: Int,
    val sharedCount: Int,
) : WeekBumpieState
