/*
 * A list item holding one Calendar date and shown with a single fixed layout.
 */
package unnamed

import com.fenvetix.pregnancytracker.R
import java.util.Calendar

class CalendarDateModule(
    val date: Calendar
) : ListItem5(null) {
    override val itemId: Any = R.layout.view_holder_calendar_date_module

    override val layoutRes: Int
        get() = R.layout.view_holder_calendar_date_module

    /**
     * Dates match by timeInMillis, so two Calendars for the same instant count as the same item.
     */
    override fun isSameItem(other: ListItem5): Boolean =
        other is CalendarDateModule && layoutRes == other.layoutRes && date.timeInMillis == other.date.timeInMillis
}
