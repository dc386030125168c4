package unnamed

import androidx.lifecycle.LifecycleOwner

/**
 * A screen that shows a view model's load state (ShoppingChecklistActivity over ProgressViewModel)
 * and tells itself which loaded content counts as empty.
 */
interface ResultStateListener : DataStateListener {

    /** Whether the loaded [data] is an empty result, shown with showEmptyState instead of showContent. */
    fun isEmptyResult(data: Any?): Boolean
}

/**
 * Connects [listener] to the view model's state while [owner] is alive, as [observe] does, except
 * that content the listener finds empty goes to showEmptyState. [tag] names the screen in the log.
 */
fun BaseViewModel.subscribe(owner: LifecycleOwner, listener: ResultStateListener, tag: String) {
    (uiState ?: state)?.observe(owner) { value ->
        Logger2.debug(tag, null) { "State: $value" }
        when (value) {
            is InitialUiState -> listener.showEmptyState()
            is UiStateLoading -> listener.showLoading()
            is UiStateContent -> {
                val data = value.data
                if (listener.isEmptyResult(data)) listener.showEmptyState() else listener.showContent(data!!, value.completed)
            }
            is ErrorWithCause -> listener.showError(value.message, value.cause)
        }
    }
}
