package unnamed

/** The calendar timeline's view model under the name its factory and flows use: [AppCalendarViewModel]. */
typealias AppCalendarTimelineViewModel = AppCalendarViewModel
