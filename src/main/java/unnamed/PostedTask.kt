package unnamed

/**
 * Work a view posts to run after the current bind: kind 16 (SymptomNoteViewHolder) opens the
 * severity options of a logged symptom whose options were open, anchored on the rebound badge.
 */
class PostedTask(private val kind: Int, private val holder: Any?, private val item: Any?) : Runnable {

    override fun run() {
        val viewHolder = holder as SymptomNoteViewHolder
        viewHolder.onOptionsClick(item as LoggedSymptomItem, viewHolder.binding.severityBadge)
    }
}
