package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A calendar timeline entry row with actions (AppCalendarTimelineAdapter's row kind 14, layout view_holder_calendar_timeline_action) with the timeline's, the action's and the extra action's listeners.
 * The bind code is lost: the holder keeps its row's model ([item], set on bind and read by the
 * row's click listeners) and the adapter's handlers it was built with.
 */
class CalendarTimelineActionRowHolder(
    itemView: View,
    @JvmField val timelineListener: Any?,
    @JvmField val timelineActionListener: Any?,
    @JvmField val timelineExtraListener: Any?,
) : RecyclerView.ViewHolder(itemView) {

    @JvmField
    var item: Any? = null
}
