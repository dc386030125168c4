/*
 * Shows a topic card with a drawable image and a title, and reports the bound topic when the card
 * is tapped.
 */
package com.fenvetix.pregbaby.ui.nav.community.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.community.Topic
import com.fenvetix.pregbaby.util.PregBabyPicassoCache
import com.fenvetix.pregbaby.util.adapter.viewholder.BaseViewHolder

class TopicViewHolder(itemView: View, onTopicClick: (Topic) -> Unit) : BaseViewHolder<TopicViewHolderItem>(itemView) {

    private val imageView: ImageView = itemView.findViewById(R.id.image)
    private val titleView: TextView = itemView.findViewById(R.id.title)

    init {
        // The topic is read when the tap happens, so a recycled card reports its current topic;
        // with nothing bound, a tap does nothing.
        itemView.setOnClickListener {
            item?.let { item -> onTopicClick(item.topic) }
        }
    }

    override fun onBind(item: TopicViewHolderItem, position: Int) {
        val topic = item.topic

        val imageResId = topic.imageResId
        // No image (0) sets the placeholder directly instead of starting a Picasso load.
        if (imageResId == 0) {
            // Cancelling here stops a load started for an earlier topic from replacing the
            // placeholder after the view is reused.
            PregBabyPicassoCache.get(itemView.context).cancelRequest(imageView)
            imageView.setImageResource(R.drawable.cards_placeholder)
        } else {
            // This load uses a drawable resource id, not a URL, and the same placeholder is shown
            // until it finishes.
            PregBabyPicassoCache.get(itemView.context)
                .load(imageResId)
                .placeholder(R.drawable.cards_placeholder)
                .into(imageView)
        }

        titleView.text = topic.title
    }
}
