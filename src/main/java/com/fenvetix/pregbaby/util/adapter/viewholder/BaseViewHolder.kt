package com.fenvetix.pregbaby.util.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Abstract base view holder that keeps a reference to the bound item.
 *
 * @param view the view to use as the view holder [ItemView][RecyclerView.ViewHolder.itemView].
 */
abstract class BaseViewHolder<T : ViewHolderItem>(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Stays null until the first bind, so readers such as the impression decoration skip holders
     * that were never bound.
     */
    var item: T? = null
        private set

    fun bind(item: T, position: Int) {
        // The item is assigned before onBind, so subclass code and click handlers already see the
        // new item during binding.
        this.item = item
        this.onBind(item, position)
    }

    protected abstract fun onBind(item: T, position: Int)

    /**
     * Each subclass has a chance to free any data resources they're holding in this method.
     *
     * @see [RecyclerView.Adapter.onViewRecycled]
     */
    open fun onViewRecycled() {
        // no-op
    }

    /**
     * Each subclass has a chance to restore any data they might have released in [onViewRecycled].
     *
     * @see [RecyclerView.Adapter.onViewAttachedToWindow]
     */
    open fun onAttached() {
        // no-op
    }

    /**
     * Each subclass has a chance to release any data that can be reloaded later in [onAttached].
     *
     * @see [RecyclerView.Adapter.onViewDetachedFromWindow]
     */
    open fun onDetached() {
        // no-op
    }
}
