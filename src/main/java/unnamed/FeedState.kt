package unnamed

/**
 * Where a loaded feed value stands, as its flows emit it: loading (LoadingState), content
 * (ContentState), a connectivity failure (ConnectivityState) or an error (ErrorEvent). [data] is
 * the value it carries, if any.
 */
sealed interface FeedState<out T> {
    val data: T?
}
