package unnamed

import androidx.lifecycle.LifecycleOwner

/**
 * A screen that shows a view model's load state (MidwifeChecklistActivity over the midwife
 * checklist's HomeViewModel): nothing loaded yet, loading, the content (with whether the load
 * completed), or an error with its message.
 */
interface DataStateListener {
    fun showEmptyState()

    fun showLoading()

    fun showContent(data: Any, completed: Boolean)

    fun showError(message: String, cause: Throwable?)
}

/**
 * Connects [listener] to the view model's state while [owner] is alive: the initial state goes to
 * showEmptyState, loading to showLoading, content to showContent and an error to showError. [tag]
 * names the screen in the log.
 */
fun BaseViewModel.observe(owner: LifecycleOwner, listener: DataStateListener, tag: String) {
    (uiState ?: state)?.observe(owner) { value ->
        Logger2.debug(tag, null) { "State: $value" }
        when (value) {
            is InitialUiState -> listener.showEmptyState()
            is UiStateLoading -> listener.showLoading()
            is UiStateContent -> value.data?.let { listener.showContent(it, value.completed) }
            is ErrorWithCause -> listener.showError(value.message, value.cause)
        }
    }
}
