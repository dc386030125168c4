package unnamed

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The paging role of the merged name PagingListener: asks for the next page ([onLoadMore]) when a
 * list scrolled down shows its last item, or one within [visibleThreshold] items of it. The paged
 * view model ignores a request while a page is loading or none is left.
 */
class LoadMoreScrollListener(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val visibleThreshold: Int,
    private val onLoadMore: () -> Unit,
) : RecyclerView.OnScrollListener() {

    /** The form with a trailing defaults mask (the values given stand). */
    constructor(context: Context, visibleThreshold: Int, onLoadMore: () -> Unit, @Suppress("UNUSED_PARAMETER") mask: Int) :
        this(context, visibleThreshold, onLoadMore)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        if (itemCount == 0) return
        if (layoutManager.findLastVisibleItemPosition() >= itemCount - 1 - visibleThreshold) {
            onLoadMore()
        }
    }
}
