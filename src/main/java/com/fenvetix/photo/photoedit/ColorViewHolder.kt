package com.fenvetix.photo.photoedit

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.photo.databinding.ViewColorItemBinding

/**
 * One swatch of [ColorPickerAdapter]. A click reports the colour last bound; before the first bind
 * it reports nothing.
 */
class ColorViewHolder(
    itemView: View,
    private val onColorSelected: (Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val binding = ViewColorItemBinding.bind(itemView)

    @ColorInt
    private var color: Int? = null

    init {
        itemView.setOnClickListener { color?.let(onColorSelected) }
    }

    /**
     * The swatch is filled with [color]. The active one is tinted black on a light colour and white
     * on a dark one, so its mark stays visible.
     */
    fun bind(@ColorInt color: Int, isActive: Boolean) {
        this.color = color
        binding.colorPickerView.imageTintList = if (isActive) {
            ColorStateList.valueOf(if (ColorUtils.calculateLuminance(color) > 0.5) Color.BLACK else Color.WHITE)
        } else {
            null
        }
        itemView.isActivated = isActive
        itemView.setBackgroundColor(color)
    }
}
