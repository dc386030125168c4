package unnamed

/**
 * What the calendar search screen lists: the past queries ([SearchHistory2]) before a search, or a
 * page of results ([SearchResultsData]).
 */
sealed interface SearchResult

/** The past search queries, newest first as stored. */
data class SearchHistory2(val queries: List<String>) : SearchResult
