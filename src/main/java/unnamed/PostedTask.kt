package unnamed

/**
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
    }
}
