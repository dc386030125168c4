/*
 * Supplies a RecyclerView with a fixed set of editing tools, each shown with a title and an icon,
 * and passes the picked ToolType to onToolSelected through each view holder. The init block builds
 * the list once, and getTitleResId and getIconResId map each type to its resources.
 */
package com.fenvetix.photo.photoedit.tools

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.photo.R

class EditingToolsAdapter(context: Context, private val onToolSelected: (ToolType) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val tools: List<ToolItem>

    override fun getItemCount(): Int {
        return tools.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ToolViewHolder(inflater.inflate(R.layout.view_tool_item, parent, false), onToolSelected)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates ToolViewHolder, so this check always passes here.
        if (holder is ToolViewHolder) {
            val item = tools[position]
            holder.bind(item)
        }
    }

    init {
        // The order of this list sets the display order; a new ToolType appears only once it is
        // added here.
        tools = listOf(
            createItem(ToolType.Stickers),
            createItem(ToolType.Emojis),
            createItem(ToolType.Filter),
            createItem(ToolType.Text),
            createItem(ToolType.Brush),
            createItem(ToolType.Eraser)
        )
    }

    private fun createItem(type: ToolType): ToolItem {
        return ToolItem(getTitleResId(type), getIconResId(type), type)
    }

    /**
     * The when covers every ToolType, so adding a type without a branch here or in getTitleResId
     * fails to compile.
     */
    private fun getIconResId(type: ToolType) = when (type) {
        ToolType.Stickers -> R.drawable.ic_tool_sticker
        ToolType.Emojis -> R.drawable.ic_tool_emoji
        ToolType.Filter -> R.drawable.ic_tool_photo_filter
        ToolType.Text -> R.drawable.ic_tool_text
        ToolType.Brush -> R.drawable.ic_tool_brush
        ToolType.Eraser -> R.drawable.ic_tool_eraser
    }

    @StringRes
    private fun getTitleResId(type: ToolType) = when (type) {
        ToolType.Stickers -> R.string.label_sticker
        ToolType.Emojis -> R.string.label_emoji
        ToolType.Filter -> R.string.label_filter
        ToolType.Text -> R.string.label_text
        ToolType.Brush -> R.string.label_brush
        ToolType.Eraser -> R.string.label_eraser
    }
}
