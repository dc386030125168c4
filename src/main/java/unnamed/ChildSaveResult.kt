package unnamed

/**
 * The outcome of saving a child for [user]; [ChildSaveCreated] when the child was added.
 */
sealed interface ChildSaveResult {
    val user: User2
}
