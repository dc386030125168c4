package unnamed

import android.view.View
import android.widget.TextView

/**
 * A one-view list row that R8 merged for several lists; [kind] names the row. 20 is the loyalty points history's
 * day header (SwitchFunction kind 17 builds it for DateHeaderItem's layout, a TextView): the day's date.
 */
class ReactionHolder(view: View, @JvmField val kind: Int) : BaseViewHolder(view, null) {

    override fun bindItem(item: ListItem5, position: Int) {
        when (kind) {
            20 -> (itemView as TextView).text = DateFormatter.format((item as DateHeaderItem).date)
        }
    }
}
