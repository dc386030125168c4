package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row holder that keeps its row's model and what the row's clicks call: [item] is the
 * model of the latest bind (null before the first), which the row's click listeners read
 * (ClickDispatcher, ClickHandler, SelectionClickListener); [callbacks] is the adapter's handler
 * for the row (null when the click listeners get theirs directly), [kind] the row kind of the
 * factory that made it.
 */
open class DailyReadsHolder @JvmOverloads constructor(
    itemView: View,
    @JvmField val callbacks: Any? = null,
    @JvmField val kind: Int = 0
) : BaseViewHolder(itemView, null) {

    @JvmField
    var item: Any? = null

    override fun bindItem(item: ListItem5, position: Int) {
        this.item = item
    }
}
