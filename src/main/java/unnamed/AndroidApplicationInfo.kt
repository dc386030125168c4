/*
 * Bundles package, version and build names, the device maker (Build.MANUFACTURER by default) and
 * current and app process details.
 */
package unnamed

import android.os.Build

internal data class AndroidApplicationInfo(
    val packageName: String,
    val versionName: String,
    val appBuildVersion: String,
    val deviceManufacturer: String = Build.MANUFACTURER,
    val currentProcessDetails: ProcessDetails,
    val appProcessDetails: List<ProcessDetails>
)
