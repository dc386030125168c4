package unnamed

/**
 * A screen driven by a view model's state [S] and one-off events [E]. The view model's messages
 * reach [showInfo], [showError] and [showNotice]; a message the screen has shown is answered with
 * true and is then consumed.
 */
interface BabyNameDetailsView<S, E> {

    /** Shows [state]; [isInitial] is true for the first state after the screen was (re)created. */
    fun render(state: S, isInitial: Boolean)

    /** Handles a one-off event; true when it was handled. */
    fun handleEvent(event: E): Boolean = false

    fun showInfo(message: String): Boolean = false

    fun showError(message: String, cause: Throwable?): Boolean = false

    fun showNotice(message: String): Boolean = false
}
