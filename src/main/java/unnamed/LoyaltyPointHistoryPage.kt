/*
 * Data class grouping an untyped entry list, a nullable cursor and a next-page flag.
 */
package unnamed

data class LoyaltyPointHistoryPage(
    @JvmField
    val entries: ArrayList<*>,
    @JvmField
    val endCursor: String?,
    @JvmField
    val hasNextPage: Boolean,
)
