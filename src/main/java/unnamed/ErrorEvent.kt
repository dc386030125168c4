package unnamed

/**
 * The error state of a feed flow, with its error; a null error clears the one shown before (the
 * flows emit ErrorEvent(null) ahead of a new request). It carries no data.
 */
data class ErrorEvent<out T, out E>(val error: E?) : FeedState<T> {
    override val data: T?
        get() = null
}
