package unnamed

import android.view.View
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * The calendar search list's row holders (ListItemController's search kind) by [kind]: 0 a past
 * query (a [TextSegment]; a tap searches it again through the controller's first callback), 1 an
 * article result ([SearchResultArticleItem]: its title and description; a tap opens it through the
 * third callback).
 */
class SearchViewFactory(val controller: ListItemController, val kind: Int) : (View) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View): Any? = when (kind) {
        0 -> QueryHolder(view, controller.first as (Any?) -> Any?)
        1 -> ArticleHolder(view, controller.third as (Any?) -> Any?)
        else -> throw IllegalArgumentException("SearchViewFactory: no kind $kind")
    }

    /** The layout's root is the query's text view. */
    class QueryHolder(view: View, onQueryClick: (Any?) -> Any?) : BaseViewHolder(view, null) {
        init {
            view.setOnClickListener { (item as TextSegment?)?.let { onQueryClick(it.text.toString()) } }
        }

        override fun bindItem(item: ListItem5, position: Int) {
            (itemView as TextView).text = (item as TextSegment).text
        }
    }

    class ArticleHolder(view: View, onArticleClick: (Any?) -> Any?) : BaseViewHolder(view, null) {
        private val title: TextView = view.findViewById(R.id.title)
        private val description: TextView = view.findViewById(R.id.description)

        init {
            view.setOnClickListener { (item as SearchResultArticleItem?)?.let { onArticleClick(it.key) } }
        }

        override fun bindItem(item: ListItem5, position: Int) {
            val article = (item as SearchResultArticleItem).key
            title.text = article.title
            description.text = article.description
            description.visibility = if (article.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
