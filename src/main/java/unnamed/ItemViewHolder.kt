package unnamed

import android.view.View
import android.widget.TextView
import com.fenvetix.pregnancytracker.R
import java.util.Calendar

/**
 * One day cell of the calendar's month grid (CalendarGridAdapter's view_holder_calendar_day_cell):
 * the day of the month, selected and today states for the cell's background, faded when the day
 * belongs to the month before or after. A tap hands the day to [onDayClick]. The month grid's
 * decorations draw the event dots and highlights over the cells they find by this holder.
 */
class ItemViewHolder(view: View, private val onDayClick: (Calendar) -> Unit) : BaseViewHolder(view, null) {

    private val dayView: TextView = view.findViewById(R.id.day)

    init {
        view.setOnClickListener {
            val day = (item as CalendarDayItem?)?.calendarDay ?: return@setOnClickListener
            onDayClick(day.dayCalendar)
        }
    }

    override fun bindItem(item: ListItem5, position: Int) {
        val day = (item as CalendarDayItem).calendarDay
        dayView.text = day.dayCalendar.get(Calendar.DAY_OF_MONTH).toString()
        itemView.isSelected = day.isSelected
        itemView.isActivated = day.isCurrentDate
        // Days of the neighbouring months stay in the grid, dimmed.
        itemView.alpha = if (day.dayOwner == DayOwner.ThisMonth) 1f else 0.38f
    }
}
