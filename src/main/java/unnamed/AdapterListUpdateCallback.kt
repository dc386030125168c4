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

    override fun onInserted(i: Int, i1: Int) {
        (this.value as RecyclerView.Adapter<*>).notifyItemRangeInserted(i, i1)
    }

    override fun onRemoved(i: Int, i1: Int) {
        (this.value as RecyclerView.Adapter<*>).notifyItemRangeRemoved(i, i1)
    }

    override fun onChanged(i: Int, itemCount: Int, payload: Any?) {
        (this.value as RecyclerView.Adapter<*>).notifyItemRangeChanged(
                i,
                itemCount,
                payload
        )
    }

    override fun onMoved(i: Int, itemCount: Int) {
        (this.value as RecyclerView.Adapter<*>).notifyItemMoved(i, itemCount)
    }
}
