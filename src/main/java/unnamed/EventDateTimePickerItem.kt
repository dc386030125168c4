/*
 * Describes one list row for the event date-time picker and uses its layout as the view type. The
 * content check lets list diffing decide whether two rows show the same data.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class EventDateTimePickerItem(
    @JvmField val title: String?,
    @JvmField val date: String?,
    @JvmField val timestamp: Long?,
    @JvmField val zoneText: String?,
) : ListItem5(null as List<Nothing>?) {

    val layoutId: Int = R.layout.view_event_date_time_picker

    override val viewType: Int
        get() = R.layout.view_event_date_time_picker

    override val payload: Any?
        get() = layoutId

    /**
     * Compares all four fields. A row of another type never matches, and two null timestamps count
     * as equal.
     */
    override fun isSameContent(other: ListItem5): Boolean {
        if (other !is EventDateTimePickerItem) return false

        return title == other.title &&
                date == other.date &&
                timestamp == other.timestamp &&
                zoneText == other.zoneText
    }
}
