package unnamed

/**
 * An item of the calendar's day list: a logged entry ([CalendarEntry]) or editorial content.
 * The name the calendar's callers use for [Identifiable2], as AppCalendarRepository imports it.
 */
typealias CalendarEvent = Identifiable2
