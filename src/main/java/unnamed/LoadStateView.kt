package unnamed

import androidx.lifecycle.LifecycleOwner

/**
 * A screen driven by its view model's load state of [S] and one-off events [E]
 * (TimelapseCreateActivity over the timelapse view model): nothing asked for yet
 * ([resetLoadingState]), loading, the loaded [S] (with whether the load completed), a failed load,
 * and the events and messages the view model sends. An event or message the screen has handled
 * is answered with true.
 */
interface LoadStateView<S, E> {
    fun render(state: S, isComplete: Boolean)

    fun handleEvent(event: E): Boolean

    fun showError(message: String, cause: Throwable?): Boolean

    fun showLoading()

    fun resetLoadingState()

    fun onLoadFailed(message: String, error: Throwable?)
}

/**
 * Connects [view] to the view model while [owner] is started, through [BaseViewModel.observe]:
 * the initial state goes to resetLoadingState, loading to showLoading, content to render, an
 * error state to onLoadFailed, each event to handleEvent and each error message to showError.
 * [tag] names the screen in the log.
 */
@Suppress("UNCHECKED_CAST")
fun <S, E> BaseViewModel.observe(owner: LifecycleOwner, view: LoadStateView<S, E>, tag: String) {
    observe(owner, object : BabyNameDetailsView<Any?, E> {
        override fun render(state: Any?, isInitial: Boolean) {
            when (state) {
                is InitialUiState -> view.resetLoadingState()
                is UiStateLoading -> view.showLoading()
                is UiStateContent -> state.data?.let { view.render(it as S, state.completed) }
                is ErrorWithCause -> view.onLoadFailed(state.message, state.cause)
            }
        }

        override fun handleEvent(event: E): Boolean = view.handleEvent(event)

        override fun showError(message: String, cause: Throwable?): Boolean = view.showError(message, cause)
    }, tag)
}
