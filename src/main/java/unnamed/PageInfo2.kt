/*
 * Holds a pagination cursor and whether another page follows.
 */
package unnamed

data class PageInfo2(
    val endCursor: String?,
    val hasNextPage: Boolean
) {
    override fun toString(): String = "PageInfo(endCursor=$endCursor, hasNextPage=$hasNextPage)"
}
