/*
 * Describes a calendar block as a list item: a date range, a set of marked dates, an optional
 * anchor and an optional stage label. For list diffing it compares two items by each Calendar's
 * millisecond instant, not by object identity.
 */
package unnamed

import com.fenvetix.pregnancytracker.R
import java.util.Calendar

class CalendarModule(
    val startDate: Calendar,
    val endDate: Calendar,
    val dates: Set<Calendar>,
    val anchorDate: Calendar?,
    val label: StageDay?
) : ListItem5(null) {

    val layoutId: Int? = R.layout.view_holder_calendar_calendar_module

    override val layoutRes: Int get() = R.layout.view_holder_calendar_calendar_module

    override fun isSameContent(other: ListItem5): Boolean {
        if (other !is CalendarModule) return false

        if (layoutId != other.layoutId) return false
        if (startDate.timeInMillis != other.startDate.timeInMillis) return false
        if (endDate.timeInMillis != other.endDate.timeInMillis) return false
        // Sizes must match first, because zip stops at the shorter list and would let extra dates
        // pass unchecked.
        if (dates.size != other.dates.size) return false

        // Both sets are sorted by instant so their order does not matter: {200, 100} and {100,
        // 200} pair up as (100, 100) and (200, 200).
        val eq = dates.sortedBy { it.timeInMillis }.zip(other.dates.sortedBy { it.timeInMillis })
        for ((x, y) in eq) {
            if (x.timeInMillis != y.timeInMillis) return false
        }

        if (anchorDate?.timeInMillis != other.anchorDate?.timeInMillis) return false
        if (label?.name != other.label?.name) return false

        return true
    }

    override val payload: Any? get() = layoutId
}
