package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import com.google.android.material.appbar.AppBarLayout

/** Scrolling of a screen's collapsing app bar. */
object AppBarScrollHelper {

    /**
     * Keeps [appBar] expanded for screen reader users: when accessibility focus moves to [toolbar]
     * (or one of its views) the app bar expands, so the focused toolbar is never scrolled off
     * screen while [content] scrolls.
     */
    @JvmStatic
    fun preventToolbarCollapseWithA11yFocus(appBar: AppBarLayout, toolbar: View, @Suppress("UNUSED_PARAMETER") content: View) {
        appBar.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onRequestSendAccessibilityEvent(host: ViewGroup, child: View, event: AccessibilityEvent): Boolean {
                if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED && isWithin(child, toolbar)) {
                    appBar.setExpanded(true, false)
                }
                return super.onRequestSendAccessibilityEvent(host, child, event)
            }
        }
    }

    private fun isWithin(view: View, ancestor: View): Boolean {
        var current: View? = view
        while (current != null) {
            if (current === ancestor) return true
            current = current.parent as? View
        }
        return false
    }
}
