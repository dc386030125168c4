package unnamed

import android.view.Menu
import android.view.MenuInflater
import com.fenvetix.pregnancytracker.R

/**
 * The calendar tabs' options menu creation (CalendarTabsFragment hands it to MenuHelper beside
 * CalendarActionHandler kind 0, which handles the items' taps). [kind] 1: the calendar toolbar's
 * items, the notifications bell and the more menu.
 */
class CalendarTabsActionHandler(private val fragment: CalendarTabsFragment, private val kind: Int) : (Menu, MenuInflater) -> Unit {

    override fun invoke(menu: Menu, inflater: MenuInflater) {
        when (kind) {
            1 -> inflater.inflate(R.menu.calendar_toolbar_menu_items, menu)
            else -> throw IllegalArgumentException("No calendar tabs menu of kind $kind")
        }
    }
}
