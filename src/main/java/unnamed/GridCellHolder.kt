package unnamed

import android.view.View
import android.widget.TextView

/**
 * A topic chip of the home feed's content collection module (CalendarGridAdapter's view type 1,
 * layout view_holder_content_collection_topic_chip): the topic's name; a tap hands the topic to
 * the feed's action handler.
 */
class GridCellHolder(view: View, private val onTopicClick: (Topic2) -> Any?) : BaseViewHolder(view, null) {

    private val chip = view as TextView

    init {
        chip.setOnClickListener { (item as TopicChipItem?)?.let { onTopicClick(it.topic) } }
    }

    override fun bindItem(item: ListItem5, position: Int) {
        chip.text = (item as TopicChipItem).topic.name
    }
}
