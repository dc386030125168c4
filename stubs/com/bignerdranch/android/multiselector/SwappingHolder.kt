// Stand-in for the recyclerview-multiselect library's SwappingHolder (see MultiSelector.kt): a row
// that swaps to its selection-mode background while the list is selectable and is activated while
// its row is selected.
package com.bignerdranch.android.multiselector

import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SwappingHolder(itemView: View, multiSelector: MultiSelector) :
    RecyclerView.ViewHolder(itemView) {

    private val defaultModeBackground: Drawable? = itemView.background
    private var selectionModeBackground: Drawable? = null

    /** The adapter position last bound through MultiSelector.bindHolder. */
    internal var boundPosition: Int = RecyclerView.NO_POSITION

    var isSelectable: Boolean = false
        set(value) {
            field = value
            refreshBackground()
        }

    var isActivated: Boolean
        get() = itemView.isActivated
        set(value) {
            itemView.isActivated = value
        }

    fun setSelectionModeBackgroundDrawable(drawable: Drawable?) {
        selectionModeBackground = drawable
        refreshBackground()
    }

    private fun refreshBackground() {
        itemView.background = if (isSelectable) selectionModeBackground else defaultModeBackground
    }
}
