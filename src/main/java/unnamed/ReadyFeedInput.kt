package unnamed

/**
 * The daily reads section's input (MultiCaseSuspendLambda case 8): [ReadyFeedInput] once the
 * content names a visit to load the reads for; until then (null) the section shows loading.
 */
sealed interface FeedInput

/**
 * The mixed daily reads feed's request for one visit (curated and other reads rotated per visited
 * day), which the daily reads section hands DailyReadsRepository.fetchReads with the variant's
 * curated and other counts.
 */
data class ReadyFeedInput(
    override val isCompleted: Boolean,
    override val visitTimestamp: Long,
    override val visitId: String,
    override val category: String,
    override val options: String?,
) : FeedInput, DailyReadsFeedRequest
