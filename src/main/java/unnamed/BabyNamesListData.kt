/*
 * Holds the loaded pages of a paged list, with flags for next page, emptiness, loading and error.
 */
package unnamed

data class BabyNamesListData(
    val pages: List<Any?>,
    val hasNextPage: Boolean,
    val isEmpty: Boolean,
    val isLoadingNextPage: Boolean,
    val isError: Boolean
)
