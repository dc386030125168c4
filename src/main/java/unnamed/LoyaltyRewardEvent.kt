/*
 * A user's reward event with source and time; the short constructor sets id to 0.
 */
package unnamed

data class LoyaltyRewardEvent(
    val id: Long,
    val userId: String,
    val type: ReadSource,
    val timestamp: Long
) {
    constructor(userId: String, type: ReadSource, timestamp: Long) : this(0L, userId, type, timestamp)
}
