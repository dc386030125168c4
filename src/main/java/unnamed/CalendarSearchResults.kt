/*
 * Holds one page of calendar search results for a term, plus the total count.
 */
package unnamed

data class CalendarSearchResults(
        val searchTerm: String,
        val totalSize: Int,
        val articles: List<Any>,
        val isFirstPage: Boolean)
