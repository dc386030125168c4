package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * The header row of one day in the loyalty points history (ListItemController kind 3, before that
 * day's entries): the day's [date] in millis. Rows of different days are different items.
 */
class DateHeaderItem(@JvmField val date: Long) : ListItem5(null) {

    override val layoutRes: Int
        get() = R.layout.view_holder_loyalty_point_history_date_header

    override val itemId: Any?
        get() = date

    override fun isSameContent(other: ListItem5): Boolean = other is DateHeaderItem && other.date == date
}
