package unnamed

/**
 * A screen that shows a view model's state: every state goes to [onLoadingChanged] (to show or
 * hide the progress bar), and content goes to [onStateChanged] with whether it is complete.
 */
interface LoadingPanelCallbacks<T> {
    fun onLoadingChanged(state: UiState)

    fun onStateChanged(data: T, completed: Boolean)
}
