/*
 * A WeekBumpieState holding one bumpie for a week, with optional content stage, phase and user
 * stage names plus streak and share counts; toString prints it as WithoutPreviousBumpie.
 */
package unnamed

data class WithoutPreviousBumpie2(
    val bumpie: Bumpie2,
    val week: Int,
    val contentStageName: String?,
    val contentPhaseName: String?,
    val userStageName: String?,
    val streakCount: Int,
    val sharedCount: Int
) :
    WeekBumpieState {

    override fun toString() =
        "WithoutPreviousBumpie(bumpie=$bumpie, week=$week, contentStageName=$contentStageName, " +
            "contentPhaseName=$contentPhaseName, userStageName=$userStageName, streakCount=$streakCount, " +
            "sharedCount=$sharedCount)"
}
