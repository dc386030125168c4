package unnamed

/**
 * An update that the app calendar's view model reduces into its CalendarViewData: calendar and
 * events updates, bumpies, growth tracker records, stage data or a changed filter.
 */
interface CalendarEvent2
