/*
 * Shows one tool's icon and label, and shows the new marker only while the tool is enabled.
 */
package com.fenvetix.pregbaby.ui.nav.tools

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.R

class ToolItemViewHolder(itemView: View, private val onToolClick: (ToolsItem) -> Unit) :
    RecyclerView.ViewHolder(itemView) {

    private val icon = itemView.findViewById<ImageView>(R.id.icon)
    private val label = itemView.findViewById<TextView>(R.id.label)
    private val newLabel = itemView.findViewById<TextView>(R.id.newLabel)

    private var tool: ToolsItem? = null

    init {
        // A click clears enabled and rebinds, which hides the new marker, before passing the tool
        // to onToolClick; this runs on every click, even once enabled is already false.
        itemView.setOnClickListener {
            this@ToolItemViewHolder.tool?.let {
                it.enabled = false
                bind(it)
                onToolClick(it)
            }
        }
    }

    fun bind(tool: ToolsItem) {
        this.tool = tool

        icon.setImageResource(tool.iconRes)
        label.setText(tool.label)
        newLabel.visibility = if (tool.enabled) View.VISIBLE else View.INVISIBLE
    }
}
