/*
 * Carries a partial change to four push notification switches, and any switch not passed stays
 * null. Equality and hashing treat null as its own state, distinct from false.
 */
package unnamed

class PushNotificationSettingsUpdate(
    val isOnReplyEnabled: Boolean? = null,
    val isOnPostCommentEnabled: Boolean? = null,
    val isOnReactionEnabled: Boolean? = null,
    val isOnBookmarkedPostCommentEnabled: Boolean? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushNotificationSettingsUpdate) return false

        other.let { ss ->
            if (isOnReplyEnabled != ss.isOnReplyEnabled) return false
            if (isOnPostCommentEnabled != ss.isOnPostCommentEnabled) return false
            if (isOnReactionEnabled != ss.isOnReactionEnabled) return false
            if (isOnBookmarkedPostCommentEnabled != ss.isOnBookmarkedPostCommentEnabled) return false
        }

        return true
    }

    /**
     * Null counts as 0 and each step multiplies by 31. If only isOnReplyEnabled is true, its hash
     * 1231 is multiplied by 31 three times, giving 36,672,721.
     */
    override fun hashCode(): Int = (isOnReplyEnabled?.hashCode() ?: 0).let { result ->
        result * 31 + (isOnPostCommentEnabled?.hashCode() ?: 0)
    }.let { result ->
        result * 31 + (isOnReactionEnabled?.hashCode() ?: 0)
    }.let { result ->
        result * 31 + (isOnBookmarkedPostCommentEnabled?.hashCode() ?: 0)
    }

    override fun toString(): String = "PushNotificationSettingsUpdate(" +
        "isOnReplyEnabled=$isOnReplyEnabled, " +
        "isOnPostCommentEnabled=$isOnPostCommentEnabled, " +
        "isOnReactionEnabled=$isOnReactionEnabled, " +
        "isOnBookmarkedPostCommentEnabled=$isOnBookmarkedPostCommentEnabled)"

}
