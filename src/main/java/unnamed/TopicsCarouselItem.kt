/*
 * List row for a topics carousel, keyed by the topics joined through TopicKeyFormatter.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class TopicsCarouselItem(val topics: List<Any>) : ListItem5(null) {

    /**
     * Built once, so itemId keeps this value even if the topics list changes later.
     */
    val summary = topics.joinToString(transform = TopicKeyFormatter)

    override val layoutRes get() = R.layout.view_holder_native_community_topics_carousel

    override fun isSameItem(other: ListItem5): Boolean {
        return when (other) {
            is TopicsCarouselItem -> topics == other.topics
            else -> false
        }
    }

    override val itemId get() = summary

}
