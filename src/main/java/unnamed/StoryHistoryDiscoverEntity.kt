package unnamed

/**
 * A row of the discover tab's story history (table StoryHistoryDiscover), kept apart from the
 * home feed's [StoryHistoryEntity] with the same columns. completedDate may be null, but
 * selectedDate is always set.
 */
data class StoryHistoryDiscoverEntity(
    val id: Long,

    val storyId: String,

    val userSession: Int,

    val selectedDate: Long,

    val completedDate: Long?
)
