/*
 * Decides whether the app runs in its main process by finding the current process name and
 * comparing it with the application's declared process name. The name comes from the platform API
 * on Android P and later; otherwise it tries reflection on ActivityThread, then the
 * ActivityManager's process list.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.util.Log

/**
 * Log tag for failed reflection lookups.
 */
val logTag = LogFactory.tagWithPrefix("ProcessUtils")

/**
 * If no name is found, null is compared with the declared process name, so the result is false
 * whenever that name is non-null.
 */
fun isMainProcess(context: Context, eventCollector: ProcessConfig): Boolean =
    getProcessName(
        context
    ) == context.applicationInfo.processName

/**
 * Returns null only when reflection yields no String and no running process matches this pid.
 */
private fun getProcessName(context: Context): String? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // Android provides this API.
        return PlatformApiHelper.getProcessName()
    }
    try {
        // Use reflection to get the ActivityThread current process name.
        val activityThread =
            Class.forName(
                "android.app.ActivityThread", false,
                AppContextRef::class.java.classLoader
            )
        val methodCurrentProcessName = activityThread.getDeclaredMethod("currentProcessName")
        methodCurrentProcessName.isAccessible = true
        // currentProcessName is called statically, so the receiver is null.
        val processName: Any = methodCurrentProcessName.invoke(null)
        if (processName is String) {
            return processName
        }
    } catch (e: Throwable) {
        // The failure is logged only when the logger's level is DEBUG or lower; the code then
        // falls through to the pid lookup.
        if (LogFactory.instance().level <= Log.DEBUG) {
            Log.d(logTag, "Unable to check ActivityThread for processName", e)
        }
    }

    // Fall back to getting the process name for the pid of this app.
    val myPid = Process.myPid()
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // runningAppProcesses can be null, in which case the lookup yields nothing.
    activityManager.runningAppProcesses?.firstOrNull { it.pid == myPid }?.let { processInfo ->
        return processInfo.processName
    }
    return null
}
