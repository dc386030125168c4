package unnamed

/**
 * A change to one child's details (its gender or due date); a successful one clears the child,
 * profile and feed caches.
 */
sealed interface EditItem : FilterItem {
    val childId: Long
}
