package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A calendar timeline entry row (AppCalendarTimelineAdapter's row kind 13, layout view_holder_calendar_timeline_item) with the timeline's and the entry's listeners.
 * The bind code is lost: the holder keeps its row's model ([item], set on bind and read by the
 * row's click listeners) and the adapter's handlers it was built with.
 */
class CalendarTimelineItemRowHolder(
    itemView: View,
    @JvmField val timelineListener: Any?,
    @JvmField val timelineItemListener: Any?,
) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    var item: Any? = null
}
