package unnamed

import androidx.lifecycle.LifecycleOwner

/**
 * Connects [listener] to the view model while [owner] is started, through [BaseViewModel.observe]:
 * each state goes to onStateChanged (with whether a result has been handled yet), each event to
 * onResultSaved and each error message to onError. [tag] names the screen in the log.
 */
fun <S, E> BaseViewModel.observe(owner: LifecycleOwner, listener: ResultListener<S, E>, tag: String) {
    var hasResult = false
    observe(owner, object : BabyNameDetailsView<S, E> {
        override fun render(state: S, isInitial: Boolean) = listener.onStateChanged(state, hasResult)

        override fun handleEvent(event: E): Boolean = listener.onResultSaved(event).also { if (it) hasResult = true }

        override fun showError(message: String, cause: Throwable?): Boolean {
            listener.onError(message, cause)
            return true
        }
    }, tag)
}
