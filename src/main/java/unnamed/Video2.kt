package unnamed

/**
 * Two videos are equal when both videoId and platform match.
 */
data class Video(val videoId: String, val platform: VideoPlatform) : BlockNode()
