/*
 * Request value pairing a list of story ids with a feed source.
 */
package unnamed

data class StoriesRequest(
    val storyIds: List<String>,
    val source: StoryFeedSource,
)
