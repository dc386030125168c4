package unnamed

import android.view.View
import android.widget.TextView

/**
 * The view factories of the tools guide's plain rows (ToolsLandingArticlesAdapter): [kind] 1 a row
 * with nothing to bind (spacer, divider), 2 a text row (title, sub title, description), 3 the
 * collapsible description: its text shows the layout's few lines until tapped, and each tap
 * expands or collapses it.
 */
class SimpleHolderFactory(private val kind: Int) : (View) -> Any? {

    override fun invoke(view: View): Any? = when (kind) {
        1 -> AppUtils5.LayoutItemHolder(view)
        2 -> AppUtils5.TextItemHolder(view)
        else -> CollapsibleTextHolder(view)
    }

    /** A text row whose TextView root starts collapsed to its layout's maxLines. */
    class CollapsibleTextHolder(view: View) : BaseViewHolder(view, null) {
        private val textView = view as TextView
        private val collapsedLines = textView.maxLines
        private var expanded = false

        init {
            textView.setOnClickListener {
                expanded = !expanded
                textView.maxLines = if (expanded) Int.MAX_VALUE else collapsedLines
            }
        }

        override fun bindItem(item: ListItem5, position: Int) {
            textView.text = (item as AppUtils5.TextItem).text
        }
    }
}
