/*
 * Records, per story, the ID of the last completed content, if any.
 */
package unnamed

data class StoryProgressEntity(
  val id: Long,
  val storyId: String,
  val lastCompletedContentId: String?
)
