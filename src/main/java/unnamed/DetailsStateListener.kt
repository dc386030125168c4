package unnamed

import androidx.lifecycle.LifecycleOwner

/**
 * A details screen driven by its view model's load state and one-off results [E]
 * (BabyNameDetailsActivity over PregnancyStateViewModel): loading, the loaded details (with
 * [showNameDetails]'s isUpdate set when they replace details already shown), a failed load, and
 * the messages and results the view model sends. A message or result the screen has handled is
 * answered with true.
 */
interface DetailsStateListener<E> {
    fun showLoading()

    fun showNameDetails(details: Any, isUpdate: Boolean)

    fun showError(message: String, throwable: Throwable?)

    fun handleError(message: String, throwable: Throwable?): Boolean

    fun onResult(result: E): Boolean
}

/**
 * Connects [listener] to the view model while [owner] is started, through [BaseViewModel.observe]:
 * a loading state goes to showLoading, content to showNameDetails, an error state to showError,
 * each event to onResult and each error message to handleError. [tag] names the screen in the log.
 */
@Suppress("UNCHECKED_CAST")
fun <E> BaseViewModel.observe(owner: LifecycleOwner, listener: DetailsStateListener<E>, tag: String) {
    var hasDetails = false
    observe(owner, object : BabyNameDetailsView<Any?, E> {
        override fun render(state: Any?, isInitial: Boolean) {
            when (state) {
                is UiStateLoading -> listener.showLoading()
                is UiStateContent -> state.data?.let {
                    listener.showNameDetails(it, hasDetails)
                    hasDetails = true
                }
                is FeatureResultWrapper<*> -> state.result?.let {
                    listener.showNameDetails(it, hasDetails)
                    hasDetails = true
                }
                is ErrorResult<*> -> listener.showError(state.message.orEmpty(), null)
                is ErrorWithCause -> listener.showError(state.message, state.cause)
            }
        }

        override fun handleEvent(event: E): Boolean = listener.onResult(event)

        override fun showError(message: String, cause: Throwable?): Boolean = listener.handleError(message, cause)
    }, tag)
}
