/*
 * List row for a calendar note, keyed by the note's id so list diffing can match rows.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

internal class CalendarEventNoteItem(val noteKey: String, val noteData: Note) : ListItem5(null) {

    val noteDate: Long? = noteData.id

    /**
     * Matches only another note row whose id, key and note data are all equal.
     */
    override fun isSameItem(o: ListItem5): Boolean =
            if (o is CalendarEventNoteItem) {
                val noteDate = o.noteDate
                this.noteDate == noteDate
                        && noteKey == o.noteKey
                        && noteData == o.noteData
            } else {
                false
            }

    override val itemId: Any? get() = noteDate

    override val layoutRes get() = R.layout.view_holder_calendar_event_note
}
