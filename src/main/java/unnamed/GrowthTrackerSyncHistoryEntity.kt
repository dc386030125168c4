/*
 * Pairs a user id with a timestamp, with value equality: two entries match only when both the user
 * and the timestamp match.
 */
package unnamed

internal class GrowthTrackerSyncHistoryEntity(
    val userId: String,
    val timestamp: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GrowthTrackerSyncHistoryEntity) return false
        if (userId != other.userId) return false
        if (timestamp != other.timestamp) return false
        return true
    }

    override fun hashCode(): Int {
        // The user id hash, times 31, plus the timestamp hash, so the same user at different times
        // usually hashes differently.
        var result = userId.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "GrowthTrackerSyncHistoryEntity(userId=$userId, timestamp=$timestamp)"
    }
}
