package unnamed

import com.fenvetix.pregbaby.api.model.community.Topic

/**
 * The key part of one suggested topic in [TopicsCarouselItem.summary]: a community [Topic] by its
 * URL (each topic links to its own page), anything else by its text.
 */
object TopicKeyFormatter : (Any?) -> CharSequence {
    override fun invoke(topic: Any?): CharSequence = (topic as? Topic)?.url ?: topic.toString()
}
