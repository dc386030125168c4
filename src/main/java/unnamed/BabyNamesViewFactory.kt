package unnamed

import android.view.View
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * The baby names list's row holders (ListItemController kind 0) by [kind]: 0 a name
 * ([BabyNameItem]: its name; a tap goes to the controller's first callback with the name), 1 the
 * load-more row ([LoadMoreListItem]: shows its progress while the next page loads, else a tap asks
 * for it through the third callback), 2 the more-inspiration row (a tap goes to the second
 * callback).
 */
class BabyNamesViewFactory(val controller: ListItemController, val kind: Int) : (View) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View): Any? = when (kind) {
        0 -> NameHolder(view, controller.first as (Any?) -> Any?)
        1 -> LoadMoreHolder(view, controller.third as () -> Any?)
        2 -> MoreInspirationHolder(view, controller.second as () -> Any?)
        else -> throw IllegalArgumentException("BabyNamesViewFactory: no kind $kind")
    }

    class NameHolder(view: View, onNameClick: (Any?) -> Any?) : BaseViewHolder(view, null) {
        private val name: TextView = view.findViewById(R.id.name)

        init {
            view.setOnClickListener { (item as BabyNameItem?)?.let { onNameClick(it.item) } }
        }

        override fun bindItem(item: ListItem5, position: Int) {
            name.text = (item as BabyNameItem).item.name
        }
    }

    /** While a page loads the row shows its progress and takes no tap. */
    class LoadMoreHolder(view: View, onLoadMore: () -> Any?) : BaseViewHolder(view, null) {
        private val loadMore: View = view.findViewById(R.id.loadMore)
        private val progress: View = view.findViewById(R.id.progress)

        init {
            loadMore.setOnClickListener { onLoadMore() }
        }

        override fun bindItem(item: ListItem5, position: Int) {
            val loading = (item as LoadMoreListItem).loading
            loadMore.visibility = if (loading) View.INVISIBLE else View.VISIBLE
            progress.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    class MoreInspirationHolder(view: View, onMoreInspiration: () -> Any?) : BaseViewHolder(view, null) {
        init {
            view.setOnClickListener { onMoreInspiration() }
        }

        override fun bindItem(item: ListItem5, position: Int) = Unit
    }
}
