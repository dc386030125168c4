package unnamed

/** A note the user saves in the add-note dialog: its text and the date (millis) it belongs to. */
data class AddNoteRequest(val text: String, val targetDate: Long)
