/*
 * Identifies a video by its id string and its platform story type.
 */
package unnamed

data class VideoIdentifier(val id: String, val platform: StoryType) :
    ContentItem2
