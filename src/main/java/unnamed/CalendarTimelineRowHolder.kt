package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A calendar timeline row (AppCalendarTimelineAdapter's row kind 3, layout view_holder_calendar_timeline_row) with the adapter's holder listener and callback.
 * The bind code is lost: the holder keeps its row's model ([item], set on bind and read by the
 * row's click listeners) and the adapter's handlers it was built with.
 */
class CalendarTimelineRowHolder(
    itemView: View,
    @JvmField val holderListener: Any?,
    @JvmField val holderCallback: Any?,
) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    var item: Any? = null
}
