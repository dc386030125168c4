package unnamed

/** A picker screen as its view model drives it: loading, refreshing, the items of [T], or an error. */
interface PickerCallbacks<T> {
    fun showLoading()

    fun showRefreshing()

    /** Shows [state]; [isCached] is true when it came from the cache. */
    fun showItems(state: T, isCached: Boolean)

    fun showError(message: String, throwable: Throwable?)
}
