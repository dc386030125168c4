// Part of the analytics tracker stand-in (package unnamed, as its callers name it): builds the
// application entity and the values of other entities.
package unnamed

import android.content.Context
import android.os.Build

object ContextHelper {

    /** The application entity (version name and build) of the app, or null when the package can't be read. */
    @JvmStatic
    fun createApplicationEntity(context: Context): SelfDescribingEvent? {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            val build = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toString()
            else @Suppress("DEPRECATION") info.versionCode.toString()
            val map = HashMap<String, Any>()
            putValue("build", build, map)
            putValue("version", info.versionName, map)
            SelfDescribingEvent("iglu:com.snowplowanalytics.mobile/application/jsonschema/1-0-0", map)
        } catch (e: Exception) {
            null
        }
    }

    /** Puts the value under key unless it is null or an empty string. */
    @JvmStatic
    fun putValue(key: String, value: Any?, map: MutableMap<String, Any>) {
        if (value != null && !(value is String && value.isEmpty())) {
            map[key] = value
        }
    }

    /** The url without its fragment. */
    @JvmStatic
    fun cleanUrl(url: String): String = url.substringBefore('#')
}
