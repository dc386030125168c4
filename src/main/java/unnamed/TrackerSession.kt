// Part of the analytics tracker copy (package unnamed): the tracker's session, which keeps the
// mobile context data that EventTask attaches to events (initialised once, refreshed and updated
// after their intervals) and the flag that starts a new session on the next event.
package unnamed

import android.content.Context
import android.os.Build
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class TrackerSession(private val context: Context) {
    val newSessionFlag: AtomicBoolean = AtomicBoolean(false)

    var initialized: Boolean = false
        private set

    var lastRefreshTime: Long = 0L
        private set
    val refreshInterval: Long = 1000L

    var lastUpdateTime: Long = 0L
        private set
    val updateInterval: Long = 1000L

    val contextData: HashMap<String, Any> = HashMap()

    /** The values that never change while the app runs. */
    fun initialize() {
        contextData["osType"] = "android"
        contextData["osVersion"] = Build.VERSION.RELEASE ?: ""
        contextData["deviceManufacturer"] = Build.MANUFACTURER ?: ""
        contextData["deviceModel"] = Build.MODEL ?: ""
        initialized = true
        lastRefreshTime = System.currentTimeMillis()
        lastUpdateTime = lastRefreshTime
    }

    /** The values read again after [refreshInterval]: the language. */
    fun refresh() {
        contextData["language"] = Locale.getDefault().language
        lastRefreshTime = System.currentTimeMillis()
    }

    /** The values read again after [updateInterval]: the free memory. */
    fun update() {
        val runtime = Runtime.getRuntime()
        contextData["appAvailableMemory"] = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())
        lastUpdateTime = System.currentTimeMillis()
    }
}
