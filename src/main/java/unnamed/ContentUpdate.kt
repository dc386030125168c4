package unnamed

/**
 * A change that a content screen's reducer applies to its state: new feed data, navigation,
 * ad requests and the like.
 */
interface ContentUpdate
