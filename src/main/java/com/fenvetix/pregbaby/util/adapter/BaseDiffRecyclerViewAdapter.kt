/*
 * Turns one data object of type T into a flat list of ViewHolderItem rows and shows it through
 * ListAdapter, which diffs each new list against the old one using the items' own comparison
 * methods. Subclasses register view holder constructors once in delegates() and fill the list in
 * buildDataList, or in buildEmptyList when the data is null. Each item's layoutResId is its view
 * type, the layout inflated for it, and the key that picks its constructor from the delegates
 * provider. Attach, detach and recycle callbacks are passed on to the holder.
 */
package com.fenvetix.pregbaby.util.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.fenvetix.pregbaby.util.adapter.viewholder.BaseViewHolder
import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseDiffRecyclerViewAdapter<T>(context: Context) :
    ListAdapter<ViewHolderItem, BaseViewHolder<ViewHolderItem>>(ItemDiffCallback()) {

    /**
     * delegates() runs while this base class is being constructed, so subclass properties are not
     * yet initialized when it executes.
     */
    private val delegatesProvider = ViewHolderDelegatesProvider().apply { delegates() }
    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    var hasData: Boolean = false
        private set

    abstract fun ViewHolderDelegatesProvider.delegates()
    protected abstract fun MutableList<ViewHolderItem>.buildDataList(data: T, isMainThread: Boolean)
    protected open fun MutableList<ViewHolderItem>.buildEmptyList(isMainThread: Boolean) {}
    protected open fun onViewHolderCreated(holder: BaseViewHolder<ViewHolderItem>, parent: ViewGroup) {}

    /**
     * Builds items list
     * @param data data to bind to this adapter
     * @param isMainThread whether the list is being built on the main thread
     */
    private fun buildList(data: T?, isMainThread: Boolean): MutableList<ViewHolderItem> {
        val items = mutableListOf<ViewHolderItem>()
        // Null data yields whatever buildEmptyList adds, which by default is nothing, so the
        // adapter then shows zero rows.
        if (data == null) items.buildEmptyList(isMainThread) else items.buildDataList(data, isMainThread)
        return items
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).layoutResId
    }

    /**
     * @param data data to bind to this adapter. This method may block UI thread!
     */
    fun setData(data: T?) {
        // hasData is set before the list is submitted, so it reflects the newest call even while
        // the diff is still pending.
        hasData = data != null
        submitList(buildList(data, isMainThread = true))
    }

    /**
     * @param data data to bind to this adapter. Performs logic in background
     */
    suspend fun setDataAsync(data: T?) {
        hasData = data != null
        // Only the list building moves to the Default dispatcher; submitList runs back on the
        // caller's context once the list is ready.
        submitList(withContext(Dispatchers.Default) {
            buildList(data, isMainThread = false)
        })
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ViewHolderItem>, position: Int) {
        holder.bind(getItem(position), position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ViewHolderItem> {
        val innerView = inflater.inflate(viewType, parent, false)
        val constructor = delegatesProvider.getDelegate(viewType)
        // getDelegate throws IllegalStateException when no constructor was registered for this
        // layout id.
        return (constructor.invoke(innerView) as BaseViewHolder<ViewHolderItem>).also { onViewHolderCreated(it, parent) }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder<ViewHolderItem>) {
        super.onViewAttachedToWindow(holder)
        holder.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder<ViewHolderItem>) {
        holder.onDetached()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: BaseViewHolder<ViewHolderItem>) {
        super.onViewRecycled(holder)
        holder.onViewRecycled()
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<ViewHolderItem>() {

        override fun areItemsTheSame(oldItem: ViewHolderItem, newItem: ViewHolderItem): Boolean {
            return oldItem.areItemsTheSame(newItem)
        }

        override fun areContentsTheSame(oldItem: ViewHolderItem, newItem: ViewHolderItem): Boolean {
            return oldItem.areContentsTheSame(newItem)
        }
    }
}
