package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * One row of the calendar's peek-ahead list: an upcoming [week] (its date range, label and text),
 * shown by ViewBinder type 7 in view_holder_peek_ahead_week_item.
 */
class PeekAheadWeekRow(@JvmField val week: PeekAheadWeekItem) : ListItem5(null) {

    /** The week label identifies the row. */
    override val itemId: Any? get() = week.weekLabel

    override val layoutRes: Int get() = R.layout.view_holder_peek_ahead_week_item

    override fun isSameContent(other: ListItem5): Boolean = other is PeekAheadWeekRow && week == other.week
}
