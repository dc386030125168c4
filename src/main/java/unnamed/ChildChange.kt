package unnamed

/**
 * One edit of a child's profile (ChildRename: a new name).
 */
interface ChildChange
