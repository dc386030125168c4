package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the app's work runs on: get() for blocking work (the story share image,
 * the calendar repository's reads and writes), default for CPU work (the sign-up form's checks).
 */
object DispatcherProvider {
    @JvmStatic
    fun get(): CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val default: CoroutineDispatcher = Dispatchers.Default
}
