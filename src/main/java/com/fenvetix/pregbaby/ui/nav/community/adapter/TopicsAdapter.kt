/*
 * Turns a list of topics into a list made of one card per topic followed by a single see-all card,
 * and connects each card layout to the holder that draws it.
 */
package com.fenvetix.pregbaby.ui.nav.community.adapter

import android.content.Context
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.community.Topic
import com.fenvetix.pregbaby.util.adapter.BaseDiffRecyclerViewAdapter
import com.fenvetix.pregbaby.util.adapter.ViewHolderDelegatesProvider
import com.fenvetix.pregbaby.util.adapter.viewholder.ButtonViewHolder
import com.fenvetix.pregbaby.util.adapter.viewholder.SimpleViewHolderItem
import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem

class TopicsAdapter(
    context: Context,
    private val onTopicClick: (Topic) -> Unit,
    private val onTopicSeeAllClick: () -> Unit
) : BaseDiffRecyclerViewAdapter<List<Topic>>(context) {

    override fun ViewHolderDelegatesProvider.delegates() {
        // Each layout id is mapped to a holder factory; a layout used by an item in buildDataList
        // must be registered here.
        register(intArrayOf(R.layout.view_holder_native_community_topic_card)) { itemView ->
            TopicViewHolder(
                itemView,
                onTopicClick
            )
        }
        register(intArrayOf(R.layout.view_holder_native_community_topic_see_all_card)) { itemView ->
            ButtonViewHolder(itemView, onTopicSeeAllClick)
        }
    }

    /**
     * The see-all card is always added last, whatever the number of topics, so an empty topic list
     * still shows it.
     */
    override fun MutableList<ViewHolderItem>.buildDataList(data: List<Topic>, isMainThread: Boolean) {
        data.forEach { add(TopicViewHolderItem(R.layout.view_holder_native_community_topic_card, it)) }
        add(SimpleViewHolderItem(R.layout.view_holder_native_community_topic_see_all_card))
    }
}
