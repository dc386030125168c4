/*
 * Feeds a RecyclerView grid of bumpie tiles with two ad slots. setItemCount adds two to the tile
 * count to make room for the ads. getItemViewType puts the header ad at position 0, the body ad at
 * bodyAdPosition and tiles everywhere else. onBindViewHolder maps each tile position back to a
 * descending time unit, which it looks up in the map given to setBumpies.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.R
import com.google.android.gms.ads.AdSize

class BumpieGalleryAdapter(
    private val context: Context,
    private val clickListener: BumpiePicViewHolder.BumpieViewHolderListener,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private var bumpies: Map<Int, BumpieMemoryRecord> = mapOf()
    /**
     * The body ad goes two slots from the end for short lists and at position 7 otherwise. For
     * example, 5 tiles give itemCount 7 and the ad at 5, while 10 tiles give itemCount 12 and the
     * ad at 7.
     */
    val bodyAdPosition: Int
        get() {
            val pos = when {
                itemCount <= 8 -> itemCount - 2
                else -> 7
            }
            return pos
        }

    private var itemCount = 0

    fun setItemCount(count: Int) {
        val newCount = count + 2
        // Skips the full refresh when the count is unchanged.
        if (itemCount != newCount) {
            itemCount = newCount
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = itemCount

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // Position 0 is tested first, so it stays the header ad even when bodyAdPosition is
            // also 0 (a count of 0).
            0 -> 0
            bodyAdPosition -> 2
            else -> 1
        }
    }

    fun setBumpies(data: Map<Int, BumpieMemoryRecord>) {
        bumpies = data
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ad holders carry no per-position content.
        if (holder !is BumpiePicViewHolder) return
        // position is inverse week/month
        var timeUnit = itemCount - position
        // With 10 tiles (itemCount 12, ad at 7), position 1 gives 12-1-1 = 10 and position 6 gives
        // 5. Position 8, after the ad, gives 4 without the shift, so the units run from 10 down to
        // 1.
        if (position <= bodyAdPosition) timeUnit -= 1 // handle offset for the ad tiles
        holder.setContent(bumpies[timeUnit], timeUnit)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> ToolsAdViewHolder(
                context,
                inflater.inflate(R.layout.banner_ad_view, parent, false),
                AdSize.BANNER,
                "bumpie",
                "1",
                lifecycleOwner
            )
            2 -> ToolsAdViewHolder(
                context,
                inflater.inflate(R.layout.banner_footer_ad_view, parent, false),
                AdSize.MEDIUM_RECTANGLE,
                "bumpie",
                "2",
                lifecycleOwner
            )
            else -> BumpiePicViewHolder(
                inflater.inflate(R.layout.view_bumpie_tile, parent, false),
                clickListener
            )
        }
    }

    companion object
}
