/*
 * Pairs a search term with its found articles as one IsItSafeSearchData result.
 */
package unnamed

import kotlin.String
import kotlin.collections.List

data class ArticlesSearchData(val searchTerm: String, val articles: List<Any?>) : IsItSafeSearchData {

    /**
     * Shows only the list size: three articles print as articles=3.
     */
    override fun toString() = "IsItSafeSearchData.Articles[searchTerm=$searchTerm, articles=${articles.size}]"
}
