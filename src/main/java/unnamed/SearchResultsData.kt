/*
 * Holds one page of search results for a term, with paging flags and a total, as a SearchResult.
 */
package unnamed

data class SearchResultsData(
    val page: Int,
    val searchTerm: String,
    val articles: List<Any>,
    val loadingNextPage: Boolean,
    val hasMore: Boolean,
    val total: Int
) : SearchResult {
    /**
     * Shows articles as count/page, for example 20/2, and leaves out hasMore and total.
     */
    override fun toString(): String =
        "SearchResultsData[searchTerm=$searchTerm, articles=${articles.size}/$page, loadingNextPage=$loadingNextPage]"
}
