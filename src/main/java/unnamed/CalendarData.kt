package unnamed

import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The home feed's calendar day (HomeViewModel2's calendar section makes it; the daily insights
 * section and the registry builder module read it with each content bundle): [state] is the start
 * of the day the feed is shown for, the day the feed was opened.
 */
class CalendarData {
    val state: StateFlow<Calendar> = MutableStateFlow(MiscHelpers.startOfToday())
}
