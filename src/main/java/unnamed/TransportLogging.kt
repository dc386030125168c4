package unnamed

import android.util.Log

/**
 * The log of the event transport's backend (CctTransportBackend in [MultiDispatcher]): each line
 * goes to logcat under "TransportRuntime." and the caller's tag; a debug line is formatted with its
 * argument only when debug logging is on for that tag.
 */
object TransportLogging {

    private fun tagOf(tag: String): String = "TransportRuntime.$tag"

    @JvmStatic
    fun debug(tag: String, message: String, arg: Any?) {
        val logTag = tagOf(tag)
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(message, arg))
        }
    }

    @JvmStatic
    fun error(tag: String, message: String, error: Throwable) {
        val logTag = tagOf(tag)
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, error)
        }
    }
}
