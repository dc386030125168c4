package unnamed

/**
 * The daily reads feed of one visit with its curated and other reads rotated per visited day and
 * shuffled for the day (DailyReadsRepository.mergeAndShuffle). Written for DailyReadsRepository and
 * DailyReadsViewModel, the only users.
 */
data class MixedFeedRequest(
    override val isCompleted: Boolean,
    override val visitTimestamp: Long,
    override val visitId: String,
    override val category: String,
    override val options: String?,
) : DailyReadsFeedRequest
