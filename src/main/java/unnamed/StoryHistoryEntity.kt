/*
 * Records a story id with its session, selected date and nullable completed date.
 */
package unnamed

data class StoryHistoryEntity(
    val id: Long,

    val storyId: String,

    val userSession: Int,

    val selectedDate: Long,

    val completedDate: Long?
)
