/*
 * Value key tying a user and a child id to one topic id.
 */
package unnamed

data class ContentCollectionTopic(
    val userId: String,
    val childId: Long,
    val topicId: String
)
