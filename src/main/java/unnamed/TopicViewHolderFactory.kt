package unnamed

import com.fenvetix.pregbaby.api.model.community.Topic
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenvetix.pregnancytracker.R

/**
 * The community topic cards' holders (LoyaltyRewardsAdapter's topic mode, CardViewHolder4's
 * carousel) by [kind]: 0 a topic's card (a [TitleState]: its image and title; a tap goes to the
 * adapter's onSelect with the topic), 1 the see-all card that ends the list (a tap goes to the
 * adapter's second callback).
 */
class TopicViewHolderFactory(val adapter: LoyaltyRewardsAdapter, val kind: Int) : (View) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View): Any? = when (kind) {
        0 -> TopicCardHolder(view, adapter.onSelect as (Any?) -> Any?)
        1 -> SeeAllHolder(view, adapter.onRetry as () -> Any?)
        else -> throw IllegalArgumentException("TopicViewHolderFactory: no kind $kind")
    }

    class TopicCardHolder(view: View, onTopicClick: (Any?) -> Any?) : BaseViewHolder(view, null) {
        private val image: ImageView = view.findViewById(R.id.image)
        private val title: TextView = view.findViewById(R.id.title)

        init {
            view.setOnClickListener { topicOf(item)?.let { onTopicClick(it) } }
        }

        override fun bindItem(item: ListItem5, position: Int) {
            val topic = topicOf(item)!!
            image.setImageResource(topic.imageResId)
            title.text = topic.title
        }
    }

    /** The card's button and the card itself both open all topics. */
    class SeeAllHolder(view: View, onSeeAllClick: () -> Any?) : BaseViewHolder(view, null) {
        init {
            view.setOnClickListener { onSeeAllClick() }
            view.findViewById<View>(R.id.button).setOnClickListener { onSeeAllClick() }
        }

        override fun bindItem(item: ListItem5, position: Int) = Unit
    }

    private companion object {
        /** The topic of a topic card's row (a [TitleState]); null before the first bind. */
        fun topicOf(item: ListItem5?): Topic? = (item as TitleState?)?.topic
    }
}
