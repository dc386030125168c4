package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * A topic row of the content collection's topic filter (ListItemBuilderAdapter's mode 2): the
 * topic, whether it is selected, and whether it can be toggled (not while the selection is being
 * saved). A row is keyed by its topic's id.
 */
class TopicItem(
    val topic: Topic2,
    val isSelected: Boolean,
    val isEnabled: Boolean,
) : ListItem5(null) {

    override val itemId: Any? get() = topic.id

    override val layoutRes: Int get() = R.layout.view_holder_content_collection_topic_item

    override fun isSameContent(other: ListItem5): Boolean =
        other is TopicItem && topic == other.topic && isSelected == other.isSelected && isEnabled == other.isEnabled
}
