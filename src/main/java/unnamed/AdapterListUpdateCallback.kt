/*
 * Turns each list-diff callback into the matching RecyclerView notification, passing positions and
 * counts through unchanged. The held value is cast to an adapter on every call rather than when it
 * is stored, so it may be replaced between updates but must be an adapter whenever a callback
 * arrives, or the cast throws.
 */
package unnamed

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/**
 * Forwards list updates to the held adapter as item range notifications (TaggedHolder's former
 * list-update role).
 */
class AdapterListUpdateCallback : ListUpdateCallback {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    override fun onInserted(position: Int, count: Int) {
        (this.value as RecyclerView.Adapter<*>).notifyItemRangeInserted(position, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        (this.value as RecyclerView.Adapter<*>).notifyItemRangeRemoved(position, count)
    }

    /**
     * A non-null payload lets the adapter rebind the range partially; a null payload asks for a
     * full rebind.
     */
    override fun onChanged(position: Int, itemCount: Int, payload: Any?) {
        (this.value as RecyclerView.Adapter<*>).notifyItemRangeChanged(
                position,
                itemCount,
                payload
        )
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        (this.value as RecyclerView.Adapter<*>).notifyItemMoved(fromPosition, toPosition)
    }
}
