/*
 * Reports whether the device runs Android 10 (API 29) or newer.
 */
package unnamed

import android.os.Build

class Api29CheckLambda {

    suspend fun run() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
