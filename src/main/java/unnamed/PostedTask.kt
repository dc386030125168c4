package unnamed

/**
<<<<<<< HEAD
 * A row action posted to run after the current bind (R8's posted-runnable class; [kind] names the
 * action). Kind 16: a logged symptom whose severity options are open gets them shown again at its
 * severity badge once the rebound row is laid out, as a tap on the badge shows them.
 */
internal class PostedTask(
    val kind: Int,
    val holder: SymptomNoteViewHolder,
    val item: LoggedSymptomItem,
) : Runnable {

    override fun run() {
        holder.onOptionsClick(item, holder.binding.severityBadge)
=======
 * Work a view posts to run after the current bind: kind 16 (SymptomNoteViewHolder) opens the
 * severity options of a logged symptom whose options were open, anchored on the rebound badge.
 */
class PostedTask(private val kind: Int, private val holder: Any?, private val item: Any?) : Runnable {

    override fun run() {
        val viewHolder = holder as SymptomNoteViewHolder
        viewHolder.onOptionsClick(item as LoggedSymptomItem, viewHolder.binding.severityBadge)
>>>>>>> s14-unr
    }
}
