package com.fenvetix.photo.photoedit.tools

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.photo.databinding.ViewToolItemBinding

/**
 * One tool of [EditingToolsAdapter]. A click reports the tool last bound; before the first bind it
 * reports nothing.
 */
class ToolViewHolder(
    itemView: View,
    private val onToolSelected: (ToolType) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val binding = ViewToolItemBinding.bind(itemView)

    private var item: ToolItem? = null

    init {
        itemView.setOnClickListener { item?.let { onToolSelected(it.type) } }
    }

    fun bind(item: ToolItem) {
        this.item = item
        binding.toolIconView.setImageResource(item.iconResId)
        binding.toolTitleView.setText(item.titleResId)
    }
}
