package unnamed

/**
 * A row of the StoryProgressDiscover table: the Discover tab's progress in one story (its row id,
 * the story's id and the last content completed, if any), as StoryProgressEntity is the home
 * feed's.
 */
data class StoryProgressDiscoverEntity(
    val id: Long,
    val storyId: String,
    val lastCompletedContentId: String?
)
