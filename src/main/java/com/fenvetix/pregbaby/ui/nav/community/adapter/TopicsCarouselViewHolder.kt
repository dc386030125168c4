/*
 * Hosts a horizontal carousel of topic cards inside a single row of an outer list. The carousel's
 * RecyclerView is set up once, when the holder is created, with a card-spacing decoration, a
 * horizontal layout and its own TopicsAdapter. Each bind only passes the new topic list to that
 * adapter.
 */
package com.fenvetix.pregbaby.ui.nav.community.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.community.Topic
import com.fenvetix.pregbaby.util.adapter.CardsPaddingDecoration
import com.fenvetix.pregbaby.util.adapter.impression.ImpressionEvent
import com.fenvetix.pregbaby.util.adapter.viewholder.BaseViewHolder
import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem
import com.fenvetix.pregbaby.util.dp

class TopicsCarouselViewHolder(
    itemView: View,
    onTopicClick: (Topic) -> Unit,
    onTopicSeeAllClick: () -> Unit
) : BaseViewHolder<TopicsCarouselViewHolder.TopicsItem>(itemView) {

    /**
     * This item holds the whole topic list for one carousel row.
     */
    class TopicsItem(override val layoutResId: Int, val topics: List<Topic>, impressionEvents: List<ImpressionEvent>? = null) :
        ViewHolderItem(impressionEvents) {

        /**
         * The id joins the topic URLs, so for URLs "a" and "b" it is "a, b"; the same topics in a
         * different order count as a different row.
         */
        override val id: Any = topics.joinToString { it.url }

        override fun areContentsTheSame(item: ViewHolderItem): Boolean =
            item is TopicsItem && topics == item.topics

    }

    /**
     * There is one adapter for each holder, and it is reused for every item this holder binds.
     */
    private val adapter = TopicsAdapter(itemView.context, onTopicClick, onTopicSeeAllClick)

    init {
        itemView.context.run {
            itemView.findViewById<RecyclerView>(R.id.topicsCarousel).apply {
                setHasFixedSize(true)

                // These dp values are converted to pixels with this context's density; for
                // example, 16 dp becomes 32 px at a density of 2.
                val paddingOffset = 2.dp(this@run)
                val marginTopOffset = 10.dp(this@run)
                val marginBottomOffset = 16.dp(this@run)
                val itemsSpaceOffset = 16.dp(this@run)
                addItemDecoration(
                    CardsPaddingDecoration(paddingOffset, marginTopOffset, marginBottomOffset, itemsSpaceOffset)
                )

                layoutManager = LinearLayoutManager( this@run, LinearLayoutManager.HORIZONTAL, false ).apply {
                    // Because this RecyclerView sits inside another list, initialPrefetchItemCount
                    // lets the outer list prefetch the first 3 cards before the row scrolls into
                    // view.
                    val extraLayoutSpace = 3
                    initialPrefetchItemCount = extraLayoutSpace
                }

                adapter = this@TopicsCarouselViewHolder.adapter
            }
        }
    }

    override fun onBind(item: TopicsItem, position: Int) {
        // Binding only replaces the adapter's data; the decoration and layout manager set up in
        // init stay the same.
        adapter.setData(item.topics)
    }
}
