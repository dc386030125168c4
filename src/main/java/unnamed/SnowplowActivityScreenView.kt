/*
 * Builds an analytics screen view for an activity. It reads the activity's public snowplowScreenId
 * field by reflection, names the screen after the local class name or, when that is empty, after
 * that field, and records both on the view.
 */
package unnamed

import android.app.Activity

/**
 * Snowplow's screen view of an activity (its name, or its public snowplowScreenId field). This code
 * was merged into AppUtils2 (R8); no app code calls it, so it stays out of the build.
 */
object SnowplowActivityScreenView {

    fun createScreenView(activity: Activity): ScreenView {
        val localClassName = activity.localClassName
        val cls = activity.javaClass

        // Any lookup problem (no such field, a value that is not a String, an access error) is
        // logged and becomes null, so the screen view is still built.
        val customScreenId: String? = try {
            val field = cls.getField("snowplowScreenId")
            val value = field.get(activity)
            if (value is String) {
                value
            } else {
                AppHelpers2.logWarning(
                    "zd8",
                    String.format("The value of field `snowplowScreenId` on Activity `%s` has to be a String.", cls.simpleName)
                )
                null
            }
        } catch (e: NoSuchFieldException) {
            AppHelpers2.logError(
                "zd8",
                String.format("Field `snowplowScreenId` not found on Activity `%s`.", cls.simpleName),
                e
            )
            null
        } catch (e: Exception) {
            AppHelpers2.logWarning("zd8", "Error retrieving value of field `snowplowScreenId`: " + e.message, e)
            null
        }
        // The class name wins over the custom id, and "Unknown" is used only when both are empty.
        val name = if (localClassName.length > 0) {
            localClassName
        } else if (customScreenId != null && customScreenId.length > 0) {
            customScreenId
        } else {
            "Unknown"
        }
        val screenView = ScreenView(null, name)
        screenView.activityClassName = localClassName
        screenView.activityTag = customScreenId
        screenView.type = localClassName
        screenView.transitionType = null
        return screenView
    }
}
