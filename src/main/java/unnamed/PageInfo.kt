package unnamed

/**
 * endCursor is nullable, so callers must allow for its absence.
 */
data class PageInfo(val endCursor: String?, val hasNextPage: Boolean)
