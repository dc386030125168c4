package unnamed;

import android.util.Log;

/**
 * The app logger under the name the view-binding, calendar-store and repository code calls, with
 * the few static helpers those callers reach through it: a missing required view, an error line
 * without a tag, and the text a SyncStatus is stored as in the Events table.
 */
public class ErrorReporter extends Logger2 {

    protected ErrorReporter() {
    }

    /**
     * A required view is missing from the layout, or a value that must be there is null. Never
     * returns; the type parameter lets it stand where the missing value was expected.
     */
    public static <T> T throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /** Logs message as an error line of the app's tag. */
    public static void report(String message) {
        Log.e("FenveTix", message);
    }

    /** Logs prefix followed by message as an error line of the app's tag. */
    public static void reportError(String message, String prefix) {
        Log.e("FenveTix", prefix + message);
    }

    /** The text a SyncStatus is stored as: its constant's name. */
    public static String syncStatusName(SyncStatus status) {
        return status.name();
    }

    public static String syncStatusToString(SyncStatus status) {
        return syncStatusName(status);
    }

    public static String statusKey(SyncStatus status) {
        return syncStatusName(status);
    }
}
