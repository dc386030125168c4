package unnamed

/**
 * An event about one of the user's children (marked as a loss, removed ...).
 */
interface ChildEvent
