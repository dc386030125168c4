package common

import android.content.Context
import android.content.pm.PackageManager

/** The installed app's own package details. */
object AppInfo {

    /** The app's version name from its package info, or "" when the package manager has none. */
    @JvmStatic
    fun versionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}
