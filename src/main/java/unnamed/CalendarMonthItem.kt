package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * isSameItem compares by month alone; the item id (year/month) is computed once at construction.
 */
class CalendarMonthItem(val month: CalendarMonth) : ListItem5(null) {

    override val layoutRes: Int
        get() = R.layout.view_holder_calendar_month_grid

    override fun isSameItem(other: ListItem5) =
        other is CalendarMonthItem && other.month == month

    override val itemId: Any

    init {
        val calendar = month.calendar
        itemId = calendar[1].toString() + "/" + calendar[2].toString()
    }

}
