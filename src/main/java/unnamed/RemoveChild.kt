/*
 * Removal request for a child; childId defaults to that child's childId.
 */
package unnamed

data class RemoveChild(
    val childToDelete: UserChild,
    val childId: Long = childToDelete.childId,
) : FilterItem
