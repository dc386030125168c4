/*
 * List item that shows one tools article and its click listener in the view_holder_tools_article
 * layout. The payload is that layout id.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class ToolsArticleItem(val article: ToolsArticle, val clickListener: Content2) : ListItem5(null) {
    val layoutId: Int = R.layout.view_holder_tools_article

    override fun isSameItem(other: ListItem5): Boolean {
        // Counts as the same item only when both the article and the listener are equal.
        return other is ToolsArticleItem && article == other.article && clickListener == other.clickListener
    }

    override val payload: Any get() = layoutId

    override val layoutRes: Int get() {
        return R.layout.view_holder_tools_article
    }
}
