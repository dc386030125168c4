/*
 * Pairs a child's id with an image URI as a FilterItem, hashing both fields.
 */
package unnamed

import android.net.Uri

data class Avatar(
    val imageUri: Uri,
    val childId: Long
) : FilterItem {
    override fun hashCode(): Int = childId.hashCode() * 31 + imageUri.hashCode()

    override fun toString(): String = "Avatar(childId=$childId, imageUri=$imageUri)"
}
