package unnamed

/**
 * A calendar note as a dated calendar entry (CaseDispatcher's notes list), as [AppointmentEvent]
 * is for an appointment: the note's date, the note and the date as the calendar shows it.
 */
data class NoteEvent(
    override val timestamp: Long,
    val event: Note,
    val label: String
) : Timestamped
