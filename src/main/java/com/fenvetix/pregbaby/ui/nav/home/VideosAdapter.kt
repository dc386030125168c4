/*
 * Binds the carousel's video cards. Each row shows a card's title, its length and a low-resolution
 * thumbnail, and a tap on the thumbnail hands the card to the OnItemClickListener. Rows use the
 * ViewHolder from ViewHolder.kt, inflated from video_carousel_item.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.util.ImageUtils
import com.fenvetix.pregbaby.util.PregBabyPicassoCache

class VideosAdapter(private val videoCards: ArrayList<Card>, val context: Context, private val itemClickListener: OnItemClickListener) : RecyclerView.Adapter<ViewHolder>() {

    override fun getItemCount(): Int {
        return videoCards.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The length comes from the first artifactData entry. A missing card, entry or length
        // gives null, and then the label turns INVISIBLE so the row keeps its layout.
        val videoLength =  videoCards.getOrNull(position)?.artifactData?.firstOrNull()?.videoLength

        holder.videoLength.text = videoLength
        holder.videoLength.visibility = if(videoLength.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE


        if(!TextUtils.isEmpty(videoCards[position].title)) {
            holder.videoTitle.text = videoCards[position].title
        } else {
            holder.videoTitle.text = ""
        }

        // A null or empty URL shows the placeholder directly instead of requesting an image.
        if (videoCards[position].imageUrl != null && videoCards[position].imageUrl != "") {
            PregBabyPicassoCache.get(context).load(ImageUtils.getLowResCalendarCardImageUrl(context, videoCards[position].imageUrl)).placeholder(R.drawable.cards_placeholder).into(holder.videoCardImage)
        } else {
            holder.videoCardImage.setImageResource(R.drawable.cards_placeholder)
        }

        // The click uses the position this row was bound at.
        holder.videoCardImage.setOnClickListener { view ->
            itemClickListener.onItemClick(videoCards[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.video_carousel_item, parent, false)
        return ViewHolder(view)
    }

}
