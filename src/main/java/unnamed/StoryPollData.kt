package unnamed

/**
 * Groups a poll with the voted answer id and its display mode.
 */
data class StoryPollData(
    val poll: Poll,
    val votedAnswerId: Long,
    val uiMode: PollTag,
)
