/*
 * Immutable event value carrying a user ID, child ID, URI and a list. Equality and hashing both
 * cover all four fields, so two instances built from the same values compare equal and hash alike.
 */
package unnamed

import android.net.Uri

class ChildCreated2(
    val userId: String,
    val childId: Long,
    val uri: Uri,
    val bumpies: List<*>,
) : ChildCreatedEvent {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ChildCreated2 &&
                userId == other.userId &&
                childId == other.childId &&
                uri == other.uri &&
                bumpies == other.bumpies
    }

    override fun hashCode(): Int {
        // Folds the four hashes in declaration order: ((31*h(userId) + h(childId))*31 + h(uri))*31
        // + h(bumpies).
        return 31 * (
                31 * (
                        31 * userId.hashCode() +
                                childId.hashCode()
                        ) +
                        uri.hashCode()
                ) +
                bumpies.hashCode()
    }

    override fun toString(): String {
        return "Created(" +
                "userId=" + userId +
                ", childId=" + childId +
                ", uri=" + uri +
                ", bumpies=" + bumpies +
                ")"
    }
}
