/*
 * A search screen state holding past query strings, empty when built without arguments.
 */
package unnamed

data class SearchHistory(val searchHistory: List<String>) : SearchUiState {

    constructor() : this(emptyList())

    companion object

    val items: List<String> get() = searchHistory

    override fun toString(): String = "History(searchHistory=$searchHistory)"
}
