package unnamed

import android.util.Log

/**
 * Error reporting for the view-binding, calendar-store and repository code: a missing required
 * view, error and debug lines (through the app logger, Logger2), and the text a SyncStatus is
 * stored as in the Events table.
 */
object ErrorReporter {

    private const val TAG = "FenveTix"

    /** A required view is missing from the layout, or a value that must be there is null. */
    @JvmStatic
    fun throwNullPointer(message: String): Nothing = throw NullPointerException(message)

    @JvmStatic
    fun fail(message: String): Nothing = throw NullPointerException(message)

    /** Logs message as an error line. */
    @JvmStatic
    fun report(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun report(tag: String, t: Throwable?) {
        Logger2.logError(tag, t)
    }

    @JvmStatic
    fun report(tag: String, t: Throwable?, message: () -> Any?) {
        Logger2.logError(tag, t, message)
    }

    @JvmStatic
    fun report(tag: String, t: Throwable?, message: Any?) {
        Logger2.logError(tag, t, message)
    }

    /** Logs prefix followed by message as an error line. */
    @JvmStatic
    fun reportError(message: String?, prefix: String) {
        Log.e(TAG, prefix + message)
    }

    @JvmStatic
    fun log(tag: String, t: Throwable?, message: () -> Any?) {
        Logger2.logError(tag, t, message)
    }

    @JvmStatic
    fun debug(tag: String, t: Throwable?, message: () -> Any?) {
        Logger2.debug(tag, t, message)
    }

    /** The text a SyncStatus is stored as: its constant's name. */
    @JvmStatic
    fun syncStatusName(status: SyncStatus): String = status.name

    @JvmStatic
    fun syncStatusToString(status: SyncStatus): String = status.name

    @JvmStatic
    fun statusKey(status: SyncStatus): String = status.name
}
