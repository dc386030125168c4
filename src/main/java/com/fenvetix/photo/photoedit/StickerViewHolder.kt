package com.fenvetix.photo.photoedit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenvetix.photo.R
import com.fenvetix.photo.databinding.ViewStickerBinding

/**
 * One cell of [StickerAdapter]. A click reports the sticker last bound; before the first bind it
 * reports nothing.
 */
class StickerViewHolder(
    itemView: View,
    private val onStickerClick: (Sticker) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val binding = ViewStickerBinding.bind(itemView)

    private var sticker: Sticker? = null

    init {
        itemView.setOnClickListener { sticker?.let(onStickerClick) }
    }

    /**
     * The image is requested at [StickerAdapter.STICKER_SIZE] pixels square; a failed load shows
     * sticker_error in its place.
     */
    fun bind(sticker: Sticker) {
        this.sticker = sticker
        binding.label.text = sticker.label
        Glide.with(itemView.context)
            .load(sticker.url)
            .error(R.drawable.sticker_error)
            .override(StickerAdapter.STICKER_SIZE, StickerAdapter.STICKER_SIZE)
            .into(binding.image)
    }
}
