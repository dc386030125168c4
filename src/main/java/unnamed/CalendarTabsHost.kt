package unnamed

/**
 * The parent of a [CalendarToolFragment] tab (the [CalendarTabsFragment]): a resumed tab becomes
 * its action handler.
 */
interface CalendarTabsHost
