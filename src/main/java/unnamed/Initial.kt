/*
 * Carries a streak challenge's name, description, length in days, points and per-stage message
 * texts.
 */
package unnamed

data class Initial(val name: String, val description: String, val lengthDays: Int, val points: Int, val initialMessages: String, val inProgressMessages: String, val completedMessages: String) : LoyaltyChallengeStreakModel
