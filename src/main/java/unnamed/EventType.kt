package unnamed

/**
 * What a calendar entry holds, stored as the SubType of its Events row: a note, logged symptoms
 * or an appointment.
 */
enum class EventType {
    Note,
    Symptom,
    Appointment
}

/** The entry kind under the name the calendar store and its converters use. */
typealias EventSubType = EventType
