package unnamed

/**
 * A loaded page of search results, as the search resource carries it: [total] is the page number
 * reached, [query] the search term, [items] the results so far and [hasMore] whether a further page
 * can be loaded. HomeFeedStateReducer (search kind) shows it as a [SearchResultsData].
 */
data class SearchResults(
    val total: Int,
    val query: String,
    val items: List<Any>,
    val hasMore: Boolean
)
