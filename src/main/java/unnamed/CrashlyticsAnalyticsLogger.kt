package unnamed

import android.os.Bundle
import android.util.Log

/**
 * Crashlytics' event logger used when Firebase Analytics is missing: it only logs that events are skipped. This code was merged into AppUtils3 (R8); no app code constructs it, so it stays out of the build.
 */
class CrashlyticsAnalyticsLogger : EventLogger {
    override fun logEvent(bundle: Bundle?) {
        // 3 is Log.DEBUG; the message is written only when that tag is loggable at debug level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }
}
