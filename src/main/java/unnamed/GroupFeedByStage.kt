package unnamed

/** The groups of the stages from [start] to [end], loaded by range. */
data class GroupFeedByStage(val start: Int, val end: Int) : GroupFeedSource
