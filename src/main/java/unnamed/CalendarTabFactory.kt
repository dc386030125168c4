/*
 * Builds a new calendar tab page for a pager position, choosing the fragment by the mode at that
 * position in CalendarTabsFragment.TABS.
 */
package unnamed

import androidx.fragment.app.Fragment

/** The calendar tab's page for a pager position, by CalendarTabsFragment.TABS. */
class CalendarTabFactory : (Int) -> Fragment {

    /**
     * A mode without a page here throws IllegalArgumentException naming the position.
     */
    override fun invoke(position: Int): Fragment = when (CalendarTabsFragment.TABS[position]) {
        CalendarMode.Calendar -> CalendarViewFragment()
        CalendarMode.Timeline -> AppCalendarTimelineFragment()
        CalendarMode.LookAhead -> AppCalendarLookAheadFragment()
        else -> throw IllegalArgumentException("No calendar page at position $position")
    }
}
