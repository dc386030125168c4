package unnamed

import android.app.Activity

/**
 * Prepares a screen's window before super.onCreate: edge to edge, as [EdgeToEdgeHelper] draws it.
 */
object WindowSetup {

    @JvmStatic
    fun prepare(activity: Activity) = EdgeToEdgeHelper.enable(activity)
}
