package unnamed

import com.fenvetix.pregbaby.api.model.community.Topic
import com.fenvetix.pregnancytracker.R

/**
 * A topic card of the community topics carousel (view_holder_native_community_topic_card): the
 * [topic] it shows, keyed by the topic's link; [title] is the topic's title.
 */
data class TitleState(val topic: Topic) : ListItem5(null) {

    val title: String
        get() = topic.title

    override val layoutRes: Int
        get() = R.layout.view_holder_native_community_topic_card

    override val itemId: Any?
        get() = topic.url
}
