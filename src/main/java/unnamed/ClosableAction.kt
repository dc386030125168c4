package unnamed

import android.view.View

/**
 * The loyalty point history's load-more row (view_holder_loyalty_point_history_load_more,
 * ViewFactory2 kind 0): its progress shows while a page loads; bound while more entries remain and
 * none is loading (a LoadMoreItem flagged false), it asks for the next page.
 */
class ClosableAction(view: View, private val onLoadMore: () -> Any?) : BaseViewHolder(view, null) {

    override fun bindItem(item: ListItem5, position: Int) {
        if (!(item as LoadMoreItem).loadMore) {
            onLoadMore()
        }
    }
}
