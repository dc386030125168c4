package unnamed

import android.os.Bundle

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

    fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    fun findFocusedNode(focus: Int): NodeInfo? {
        return null
    }

    fun performNodeAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }
}
