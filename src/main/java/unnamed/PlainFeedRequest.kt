package unnamed

/**
 * The daily reads feed of one visit as it is stored or fetched, unmixed (DailyReadsRepository
 * hands it on as it is). Written for DailyReadsRepository and DailyReadsViewModel, the only users.
 */
data class PlainFeedRequest(
    override val isCompleted: Boolean,
    override val visitTimestamp: Long,
    override val visitId: String,
    override val category: String,
    override val options: String?,
) : DailyReadsFeedRequest
