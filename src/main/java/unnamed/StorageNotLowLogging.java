/*
 * Holds one log tag, prefixed through WorkManager's Logger when the class loads.
 */
package unnamed;

public abstract class StorageNotLowLogging {
    public static final String TAG = androidx.work.Logger.tagWithPrefix("StorageNotLowTracker");
}
