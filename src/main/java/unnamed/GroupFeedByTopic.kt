package unnamed

/** The groups of one [topic]. */
data class GroupFeedByTopic(val topic: String) : GroupFeedSource
