/*
 * A list item for the all-topics layout. All instances share the layout id as their item id, and
 * two items match only when their content is equal.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class AllTopicsItem(val content: ContentCollectionData) : ListItem5(null) {
    private val itemKey: Int = R.layout.view_holder_home_feed_content_collection_all_topics

    override val layoutRes: Int
        get() = R.layout.view_holder_home_feed_content_collection_all_topics

    override val itemId: Any
        get() = itemKey

    override fun isSameItem(other: ListItem5) = other is AllTopicsItem && content == other.content
}
