/*
 * Feeds a list of tools to a RecyclerView, inflating one grid cell layout per holder and binding
 * the tool at each position; every holder gets the same onToolClick callback.
 */
package com.fenvetix.pregbaby.ui.nav.tools

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.R

class ToolsAdapter(context: Context, private var tools: List<ToolsItem>, private val onToolClick: (ToolsItem) -> Unit) :
    RecyclerView.Adapter<ToolItemViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount() = tools.size

    override fun onBindViewHolder(holder: ToolItemViewHolder, position: Int) {
        holder.bind(tools[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolItemViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself; parent is passed so the
        // layout params resolve.
        return layoutInflater.inflate(R.layout.tools_grid_item, parent, false)
            .run { ToolItemViewHolder(this, onToolClick) }
    }
}
