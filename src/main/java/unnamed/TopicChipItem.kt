package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * A chosen topic of the home feed's content collection module (CalendarGridAdapter's chip list,
 * its view type 1), shown as a chip. A chip is keyed by its topic's id.
 */
class TopicChipItem(val topic: Topic2) : ListItem5(null) {

    override val itemId: Any? get() = topic.id

    override val layoutRes: Int get() = R.layout.view_holder_content_collection_topic_chip

    override fun isSameContent(other: ListItem5): Boolean = other is TopicChipItem && topic == other.topic
}
