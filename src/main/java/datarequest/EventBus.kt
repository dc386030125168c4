package datarequest

/**
 * A screen that runs one data request through its view model and hears how it goes: before it
 * starts, its failure (with the message to show), its end, and its result [T]
 * ([fromLocalData] when the result came from what the app already held).
 */
interface EventBus<T> {

    fun onPreDataRequest()

    fun onGetDataError(message: String, error: Throwable?)

    fun onPostDataRequest()

    fun onResetSuccess(data: T, fromLocalData: Boolean)
}
