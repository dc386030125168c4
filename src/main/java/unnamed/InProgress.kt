package unnamed

/**
 * A session-streak challenge the member has started and not yet completed: the challenge as
 * configured, the day it started and the day a session was last counted (start-of-day millis).
 */
data class InProgress(
    val name: String,
    val description: String,
    val lengthDays: Int,
    val points: Int,
    val initialMessages: String,
    val inProgressMessages: String,
    val completedMessages: String,
    val startedDate: Long,
    val updatedDate: Long,
) : LoyaltyChallengeStreakModel
