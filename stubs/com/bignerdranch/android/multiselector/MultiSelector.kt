// Stand-in for the recyclerview-multiselect library, whose published build is compiled against the
// pre-AndroidX support RecyclerView: keeps which adapter positions are selected and whether the
// list is in selection mode, and shows both on the holders bound to it.
package com.bignerdranch.android.multiselector

import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

open class MultiSelector {
    private val selections = sortedSetOf<Int>()
    private val holders = mutableListOf<WeakReference<SwappingHolder>>()

    /** Selection mode; turning it off keeps the selections until clearSelections. */
    var isSelectable: Boolean = false
        set(value) {
            field = value
            refreshHolders()
        }

    /** The selected adapter positions, in ascending order. */
    val selectedPositions: List<Int>
        get() = selections.toList()

    fun isSelected(position: Int, id: Long): Boolean = position in selections

    fun setSelected(position: Int, id: Long, isSelected: Boolean) {
        if (isSelected) selections.add(position) else selections.remove(position)
        refreshHolders()
    }

    fun setSelected(holder: SwappingHolder, isSelected: Boolean) {
        setSelected(holder.boundPosition, holder.itemId, isSelected)
    }

    /** In selection mode, flips the holder's row and returns true; otherwise returns false. */
    fun tapSelection(holder: SwappingHolder): Boolean {
        if (!isSelectable) return false
        setSelected(holder, !isSelected(holder.boundPosition, holder.itemId))
        return true
    }

    fun clearSelections() {
        selections.clear()
        refreshHolders()
    }

    /** Records that the holder now shows the row at position, and shows that row's state on it. */
    fun bindHolder(holder: SwappingHolder, position: Int, id: Long) {
        holders.removeAll { it.get().let { h -> h == null || h === holder } }
        holders.add(WeakReference(holder))
        holder.boundPosition = position
        refreshHolder(holder)
    }

    private fun refreshHolders() {
        holders.mapNotNull { it.get() }.forEach(::refreshHolder)
    }

    private fun refreshHolder(holder: SwappingHolder) {
        holder.isSelectable = isSelectable
        holder.isActivated = holder.boundPosition != RecyclerView.NO_POSITION &&
            isSelected(holder.boundPosition, holder.itemId)
    }
}
