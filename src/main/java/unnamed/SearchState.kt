package unnamed

/** A calendar search request: the search [query] and the [offset] of the page to load. */
data class SearchState(val offset: Int, val query: String?)
