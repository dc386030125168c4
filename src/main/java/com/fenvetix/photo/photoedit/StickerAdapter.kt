/*
 * Shows stickers in a RecyclerView by inflating one view_sticker layout per holder. It passes the
 * click callback into each StickerViewHolder, which binds the sticker at its position. setStickers
 * replaces the list as a whole and redraws every item.
 */
package com.fenvetix.photo.photoedit

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.photo.R

class StickerAdapter(
    context: Context,
    private val onStickerClick: (Sticker) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater
    private var stickers: List<Sticker> = emptyList()

    override fun getItemCount(): Int = stickers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only StickerViewHolder instances are bound, and any other holder type is left as it is.
        if (holder is StickerViewHolder) {
            holder.bind(stickers[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = inflater.inflate(R.layout.view_sticker, parent, false)
        return StickerViewHolder(view, onStickerClick)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setStickers(stickers: List<Sticker>?) {
        // A null list clears the grid instead of keeping the old items.
        this.stickers = stickers ?: emptyList()
        notifyDataSetChanged()
    }

    companion object {
        const val STICKER_SIZE: Int = 200
    }

    init {
        inflater = LayoutInflater.from(context)
    }
}
