package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * The home feed's content collection module once the user has picked topics (HomeFeedAdapter adds
 * it when [collection] has selected topics; [AllTopicsItem] stands for none): the selected topics
 * as chips, the update-topics button and the filter icon (TopicsClickListener).
 */
class SelectedTopicsItem(@JvmField val collection: ContentCollectionData) : ListItem5(null) {

    override val layoutRes: Int
        get() = R.layout.view_holder_home_feed_content_collection_selected_topics

    /** One module row: the layout id is the key; isSameItem compares the collection. */
    override val itemId: Any
        get() = R.layout.view_holder_home_feed_content_collection_selected_topics

    override fun isSameItem(other: ListItem5) = other is SelectedTopicsItem && collection == other.collection
}
