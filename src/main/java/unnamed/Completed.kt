package unnamed

/**
 * A session-streak challenge whose reward was earned: the challenge as configured, the day it
 * started and the day it was completed (start-of-day millis). It is replaced by a new challenge
 * from the day after [dateCompleted].
 */
data class Completed(
    val name: String,
    val description: String,
    val lengthDays: Int,
    val points: Int,
    val initialMessages: String,
    val inProgressMessages: String,
    val completedMessages: String,
    val startedDate: Long,
    val dateCompleted: Long,
) : LoyaltyChallengeStreakModel
