package unnamed

/**
 * The text of a calendar note, stored in its own table and keyed by the uid of the calendar event
 * it belongs to.
 */
data class NoteEntry(
    @JvmField val eventUid: String,
    @JvmField val text: String
)
