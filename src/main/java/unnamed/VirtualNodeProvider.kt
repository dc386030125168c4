/*
 * Holds a value and an integer kind, and answers every accessibility node query with nothing: no
 * node info and no focused node.
 */
package unnamed

import android.os.Bundle
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * An accessibility node provider with no virtual nodes (TaggedHolder's former node provider role).
 */
class VirtualNodeProvider {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    fun createNodeInfo(virtualViewId: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    fun findFocusedNode(focus: Int): AccessibilityNodeInfoCompat? {
        return null
    }

    /**
     * Returning false reports the action as not performed, whatever the virtual view id.
     */
    fun performNodeAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }
}
