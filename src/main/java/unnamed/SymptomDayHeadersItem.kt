package unnamed

import com.fenvetix.pregnancytracker.R
import java.time.DayOfWeek

/**
 * The day header row of the symptom visualization: the seven days of the week from [weekStartDay],
 * after a label column [labelColumnWidth] pixels wide (the width of the widest symptom name).
 */
class SymptomDayHeadersItem(val weekStartDay: DayOfWeek, val labelColumnWidth: Int) : ListItem5(null) {

    override val layoutRes: Int?
        get() = R.layout.view_symptom_visualization_day_headers

    override fun isSameContent(other: ListItem5): Boolean =
        other is SymptomDayHeadersItem && weekStartDay == other.weekStartDay && labelColumnWidth == other.labelColumnWidth
}
