/*
 * Records a daily reads feed download for a user and stage, with equality and hashing written out
 * by hand over all four fields.
 */
package unnamed

class DailyReadsFeedEntity(
    val id: Long,
    val downloadTimestamp: Long,
    val userId: String,
    val stageName: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DailyReadsFeedEntity) return false
        return id == other.id
                && userId == other.userId
                && stageName == other.stageName
                && downloadTimestamp == other.downloadTimestamp
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // Each step multiplies by 31 before adding the next field's hash, over the same fields
        // equals compares, so equal entities always hash alike.
        result = result * 31 + userId.hashCode()
        result = result * 31 + stageName.hashCode()
        return result * 31 + downloadTimestamp.hashCode()
    }

    override fun toString(): String =
        "DailyReadsFeedEntity(id=$id, userId=$userId, stageName=$stageName, downloadTimestamp=$downloadTimestamp)"
}
