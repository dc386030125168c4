/*
 * A data record that links a user and a child to one topic id, with an id that defaults to 0.
 */
package unnamed

data class ContentCollectionTopicsEntity(
    val id: Long = 0,

    val userId: String,

    val childId: Long,

    val topicId: String
)
