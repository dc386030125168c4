package unnamed

/**
 * The appointment details of a calendar event, stored in their own table and keyed by the uid of
 * the calendar event they belong to: the appointment type and its note.
 */
data class AppointmentEntry(
    @JvmField val eventUid: String,
    @JvmField val type: String,
    @JvmField val note: String
)
