package unnamed

data class SearchHistory(val searchHistory: List<String>) : SearchUiState {

    /**
     * Prints as History(...), not SearchHistory(...), so match on that text.
     */
    override fun toString(): String = "History(searchHistory=$searchHistory)"
}
