/*
 * A list row for calendar filters that matches another row only when both the filter list and the
 * filter type are equal, and uses its layout id as the change payload.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class CalendarFilterItem(val filters: List<*>, val filterType: CalendarFilter) : ListItem5(null) {

    override fun isSameItem(item: ListItem5): Boolean {
        return item is CalendarFilterItem &&
                filters == item.filters &&
                filterType == item.filterType
    }

    override val payload: Any get() = layoutRes

    override val layoutRes: Int = R.layout.view_holder_calendar_items_filter
}
