/*
 * Value pairing a user id with a child id, compared and hashed by both fields.
 */
package unnamed

class BumpiesRequest2(val userId: String, val childId: Long) {
    override fun toString(): String {
        return FormatUtils.buildLongEntry(this.childId, "BumpiesRequest(userId=", this.userId, ", childId=").append(")").toString()
    }

    override fun equals(other: Any?): Boolean {
        when {
            // The same reference skips the field checks and falls through to true.
            this !== other -> when (other) {
                is BumpiesRequest2 -> when {
                    this.userId != other.userId -> return false
                    this.childId != other.childId -> return false
                }
                else -> return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        // For example, a userId hash of 2 and a childId of 5 give 2*31+5 = 67.
        return this.childId.hashCode() + this.userId.hashCode() * 31
    }
}
