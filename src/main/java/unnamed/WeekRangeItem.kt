/*
 * A list row for one week's date range; two rows match when their weeks are equal.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class WeekRangeItem(val week: DateItem) : ListItem5(null) {
    override val itemId: Any? = "2131624673:$week"
    override fun isSameItem(other: ListItem5): Boolean {
        return other is WeekRangeItem && week == other.week
    }

    override val layoutRes: Int?
        get() = R.layout.view_holder_calendar_events_week_range
}
