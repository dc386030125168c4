/*
 * Feeds a fixed palette of 22 resource colours into a RecyclerView and tracks one active colour.
 * Each bound row is told whether its colour equals the active one. Every holder receives the
 * onColorSelected callback. activateColor moves the highlight by rebinding only the old and new
 * rows instead of the whole list.
 */
package com.fenvetix.photo.photoedit

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.photo.R

class ColorPickerAdapter(
    context: Context,
    @ColorInt var activeColor: Int,
    private val onColorSelected: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)

    /**
     * The colours are resolved once, on first access, from the context given to the constructor.
     */
    private val colors: List<Int> by lazy { buildColorList(context) }

    private fun buildColorList(context: Context): List<Int> {
        return listOf(
            ContextCompat.getColor(context, R.color.white),
            ContextCompat.getColor(context, R.color.blush_pink),
            ContextCompat.getColor(context, R.color.flamingo),
            ContextCompat.getColor(context, R.color.chick_pea),
            ContextCompat.getColor(context, R.color.honey_mustard),
            ContextCompat.getColor(context, R.color.choclate),
            ContextCompat.getColor(context, R.color.mint),
            ContextCompat.getColor(context, R.color.matcha),
            ContextCompat.getColor(context, R.color.avocado),
            ContextCompat.getColor(context, R.color.sky),
            ContextCompat.getColor(context, R.color.aqua),
            ContextCompat.getColor(context, R.color.ocean),
            ContextCompat.getColor(context, R.color.lavender),
            ContextCompat.getColor(context, R.color.eggplant),
            ContextCompat.getColor(context, R.color.magenta),
            ContextCompat.getColor(context, R.color.lemon),
            ContextCompat.getColor(context, R.color.lime),
            ContextCompat.getColor(context, R.color.cyan),
            ContextCompat.getColor(context, R.color.blueberry),
            ContextCompat.getColor(context, R.color.unicorn),
            ContextCompat.getColor(context, R.color.poppy_seed),
            ContextCompat.getColor(context, R.color.black)
        )
    }

    fun activateColor(@ColorInt color: Int) {
        val previousActiveColor = activeColor
        activeColor = color

        // Both rows are refreshed so the old one loses its mark and the new one gains it. If the
        // colour is unchanged, the same row is notified twice.
        notifyItemChanged(colors.indexOf(previousActiveColor))
        notifyItemChanged(colors.indexOf(activeColor))
    }

    override fun getItemCount(): Int = colors.size

    /**
     * The match is on the exact ARGB value, so a colour whose alpha differs from the palette's
     * gives -1.
     */
    fun indexOf(@ColorInt color: Int) = colors.indexOf(color)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder of any other type is left unbound.
        if (holder !is ColorViewHolder) return
        val color = colors[position]
        // The active state is plain integer equality, so at most the rows holding that exact value
        // are marked.
        holder.bind(color, color == activeColor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ColorViewHolder(
            inflater.inflate(R.layout.view_color_item, parent, false),
            onColorSelected
        )
    }
}
