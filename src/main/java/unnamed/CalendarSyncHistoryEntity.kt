/*
 * Holds a user id and a timestamp as a value type: two instances are equal, and hash alike, only
 * when both fields match.
 */
package unnamed

class CalendarSyncHistoryEntity(
    val userId: String,

    val timestamp: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarSyncHistoryEntity) return false

        if (userId != other.userId) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        // Uses the usual 31-multiplier combination. For example, if userId hashes to 5 and
        // timestamp is 7, the result is 31*5+7 = 162.
        result = 31 * result + timestamp.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalendarSyncHistoryEntity(userId=$userId, timestamp=$timestamp)"
    }
}
