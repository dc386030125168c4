/*
 * Wraps a calendar day as a list item whose identity combines the day's timestamp with its day
 * owner.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class CalendarDayItem(
  val calendarDay: CalendarDay,
) : ListItem5(null) {

  override fun isSameItem(other: ListItem5): Boolean =
    other is CalendarDayItem && itemId == other.itemId

  override val layoutRes: Int
    get() = R.layout.view_holder_calendar_day_cell
  /**
   * The same day instant with different owners gives different ids, so they count as different
   * items.
   */
  override val itemId = "${calendarDay.dayCalendar.timeInMillis},${calendarDay.dayOwner}"
}
