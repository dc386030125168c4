package unnamed

/**
 * A screen that opens the due-date step itself (showDueDate) and then hosts DueDateFragment, so it
 * receives the chosen date through [DueDateCallbacks]. A cancel tap needs nothing from it.
 */
interface ConsentHost : DueDateCallbacks {
    fun showDueDate()

    override fun onCancelled() {}
}
