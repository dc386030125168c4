package unnamed

/**
 * The tab the add-event screen opens on: a calendar event, a doctor's appointment or a note.
 */
enum class EventTab {
    EVENT,
    APPOINTMENT,
    NOTE,
}
