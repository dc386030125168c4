/*
 * Wraps a topic as a list item and bases both its identity and its content check on Topic
 * equality.
 */
package com.fenvetix.pregbaby.ui.nav.community.adapter

import com.fenvetix.pregbaby.api.model.community.Topic
import com.fenvetix.pregbaby.util.adapter.impression.ImpressionEvent
import com.fenvetix.pregbaby.util.adapter.viewholder.ViewHolderItem

class TopicViewHolderItem(
    override val layoutResId: Int,
    val topic: Topic,
    impressionEvents: List<ImpressionEvent>? = null
) : ViewHolderItem(impressionEvents) {

    /**
     * The whole topic object is the id, so two equal topics are treated as one row.
     */
    override val id: Any = topic

    override fun areContentsTheSame(item: ViewHolderItem): Boolean =
        item is TopicViewHolderItem && topic == item.topic
}
