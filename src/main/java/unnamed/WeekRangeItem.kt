package unnamed

import com.fenvetix.pregnancytracker.R

class WeekRangeItem(val week: DateItem) : ListItem(null) {
    /**
     * The id depends on the week's string form, so items with equal weeks share it.
     */
    override val stableId: String = "2131624673:$week"
    override fun isSameItem(other: ListItem): Boolean {
        return other is WeekRangeItem && week == other.week
    }

    override val layoutResId: Int
        get() = R.layout.view_holder_calendar_events_week_range
}
