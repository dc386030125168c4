package unnamed

/**
 * A screen that shows an editing view model's state [S] and reacts to its one-off results [E]
 * (the entry saved, ...). Loading and errors are optional to handle.
 */
interface ResultListener<S, E> {
    fun onStateChanged(state: S, hasResult: Boolean)

    /** Returns true when the screen handled the result. */
    fun onResultSaved(event: E): Boolean

    fun onLoadingStarted() {}

    fun onLoadingFinished() {}

    fun onError(message: String, error: Throwable?) {}
}
