package unnamed

/**
 * An update of the current session.
 */
interface SessionUpdate
