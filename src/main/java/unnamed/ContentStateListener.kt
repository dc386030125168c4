package unnamed

/**
 * A screen that shows content of type [T] that its view model loads for the current user: it is
 * told when the user changes, when loading starts, when content (or nothing) arrived, and when
 * loading failed.
 */
interface ContentStateListener<T> {
    fun onUserChanged(user: User2?)

    fun onLoadingStarted()

    /** [stateChanged] is true when the content differs from what was shown before. */
    fun onContentLoaded(content: T, stateChanged: Boolean)

    /** The load finished with no content to show. */
    fun onLoadContent()

    fun onLoadError(errorCode: String, e: Throwable?)
}
