package unnamed

/**
 * The calendar screen that opened the logged-symptom info dialog; its name travels in the
 * dialog's arguments.
 */
enum class CalendarScreen {
    CalendarAddSymptomScreen,
    CalendarEditEventScreen,
    /** The home feed, whose calendar module shows the same date header as the edit-event screen. */
    HomeScreen,
}
