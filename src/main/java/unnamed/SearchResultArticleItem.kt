/*
 * Lists one article as a search result row; its id joins type and URL with a colon, while
 * isSameItem compares whole articles.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class SearchResultArticleItem(
    val key: Article,
) : ListItem5(null) {
    val id: String = "${key.type}:${key.url}"

    override fun isSameItem(other: ListItem5): Boolean =
        other is SearchResultArticleItem && key == other.key

    override val itemId: Any get() = id

    override val layoutRes: Int get() = R.layout.view_holder_search_results_article
}
