package unnamed

import androidx.work.WorkManager

/**
 * The app's background work scheduler as some callers name it: AndroidX WorkManager.
 */
typealias AppContextRef = WorkManager
