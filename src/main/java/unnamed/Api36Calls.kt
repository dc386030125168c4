package unnamed

import android.app.Notification
import android.view.accessibility.AccessibilityNodeInfo

/** androidx core's API 36 calls (AccessibilityNodeInfo checked/expanded state, supplemental description, required field; a notification's short critical text), R8 merged into DeviceHelpers; split by role, a library internal that no app code calls (the SDK the build uses is API 35). */
object Api36Calls {
    @JvmStatic
    fun isChecked(info: AccessibilityNodeInfo): Int {
        return info.getChecked()
    }

    @JvmStatic
    fun expandedState(info: AccessibilityNodeInfo): Int {
        return info.getExpandedState()
    }

    @JvmStatic
    fun supplementalDescription(info: AccessibilityNodeInfo): CharSequence? {
        return info.getSupplementalDescription()
    }

    @JvmStatic
    fun isRequired(info: AccessibilityNodeInfo): Boolean {
        return info.isFieldRequired()
    }

    @JvmStatic
    fun clearShortCriticalText(notificationBuilder: Notification.Builder) {
        // Passing null clears any short critical text set earlier.
        notificationBuilder.setShortCriticalText(null)
    }

}
