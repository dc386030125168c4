package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A calendar timeline group row (AppCalendarTimelineAdapter's row kind 10, layout view_holder_calendar_group_row) with the group's, its items' and its action's listeners.
 * The bind code is lost: the holder keeps its row's model ([item], set on bind and read by the
 * row's click listeners) and the adapter's handlers it was built with.
 */
class CalendarGroupRowHolder(
    itemView: View,
    @JvmField val groupListener: Any?,
    @JvmField val groupItemListener: Any?,
    @JvmField val groupActionListener: Any?,
) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    var item: Any? = null
}
