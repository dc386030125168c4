package unnamed

/**
 * Entries in data may be null, so readers must handle them.
 */
data class UsStatesUpdate(val data: List<UsStateStats?>) : StatesUpdate
