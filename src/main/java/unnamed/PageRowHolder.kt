package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A page row of HomeFeedAdapter2 (ViewInvoker kind 1, layout view_holder_page_row) with the adapter's page view dispatcher.
 * The bind code is lost: the holder keeps its row's model ([item], set on bind and read by the
 * row's click listeners) and the adapter's handlers it was built with.
 */
class PageRowHolder(
    itemView: View,
    @JvmField val pageViewDispatcher: Any?,
) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    var item: Any? = null
}
