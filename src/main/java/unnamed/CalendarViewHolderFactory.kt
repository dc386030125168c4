package unnamed

import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.fenvetix.pregnancytracker.R

/**
 * The row factories of the look-ahead list (CalendarItemsAdapter.registerFactories): kind 0 the
 * logged entry with its edit and delete actions, kind 1 the editorial content of the week, kind 2
 * the empty state with its "add note" action, kind 3 the ad (the adapter's loaded-ad holder).
 */
class CalendarViewHolderFactory(private val adapter: CalendarItemsAdapter, private val kind: Int) : (View) -> Any? {

    override fun invoke(view: View): Any? = when (kind) {
        0 -> CalendarEventActionsViewHolder(view, adapter.eventsMapper, adapter.eventRepository)
        1 -> CalendarEditorialContentViewHolder(view)
        2 -> CalendarEmptyNotesViewHolder(view, adapter.adLoader)
        3 -> adapter.createAdViewHolder(view)
        else -> throw IllegalArgumentException("No calendar row of kind $kind")
    }
}

/** A logged entry (CalendarEventActionsItem): its label, what was logged, and the edit and delete actions on its event. */
class CalendarEventActionsViewHolder(
    view: View,
    private val onEdit: (Any?) -> Any?,
    private val onDelete: (Any?) -> Any?,
) : BaseViewHolder(view, null) {

    private val title: TextView = view.findViewById(R.id.title)
    private val text: TextView = view.findViewById(R.id.text)
    private val edit: MaterialButton = view.findViewById(R.id.edit)
    private val delete: MaterialButton = view.findViewById(R.id.delete)

    override fun bindItem(item: ListItem5, position: Int) {
        val row = item as CalendarEventActionsItem
        title.text = row.title
        // What was logged: the note's text, the appointment's type and note, the symptoms' names.
        text.text = when (val event = row.event) {
            is Note -> event.text
            is Appointment -> listOf(event.appointmentType, event.appointmentNote).filter { it.isNotEmpty() }.joinToString("\n")
            is Symptom -> event.symptomItems.joinToString(", ") { it.name }
            else -> ""
        }
        edit.setOnClickListener { onEdit(row.event) }
        delete.setOnClickListener { onDelete(row.event) }
    }
}

/** The week's editorial content (CalendarEventContentItem): its text. */
class CalendarEditorialContentViewHolder(view: View) : BaseViewHolder(view, null) {

    private val text: TextView = view.findViewById(R.id.text)

    override fun bindItem(item: ListItem5, position: Int) {
        text.text = (item as CalendarEventContentItem).content.text
    }
}

/** The empty state of a week without notes: its "add note" action ([onWriteNote]). */
class CalendarEmptyNotesViewHolder(view: View, private val onWriteNote: () -> Any?) : BaseViewHolder(view, null) {

    private val addNote: MaterialButton = view.findViewById(R.id.addNote)

    override fun bindItem(item: ListItem5, position: Int) {
        addNote.setOnClickListener { onWriteNote() }
    }
}
