package unnamed

/**
 * Data class representing a story history
 *
 * @property id Id of the story history
 * @property storyId Id of the story
 * @property userSession Id of the user session
 * @property selectedDate Timestamp of the date story was selected
 * @property completedDate Timestamp of the date story was completed
 * @property isCompleted A flag to indicate whether the story is completed
 */
data class StoryHistory(
    val id: Long,
    val storyId: String,
    val userSession: Int,
    val selectedDate: Long,
    val completedDate: Long?,
    val isCompleted: Boolean,
)
