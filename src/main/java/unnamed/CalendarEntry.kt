package unnamed

/**
 * A calendar entry the user logged (Appointment, Note or Symptom): the name the calendar's
 * screens, list mappers and sync worker use for [EventPayload], as AppCalendarRepository imports it.
 */
typealias CalendarEntry = EventPayload
