package unnamed

/**
 * The daily reads feed service that DailyReadsRepository fetches a visit's feed from when the feed
 * is not stored complete yet (the repository stores what it returns before handing it on).
 */
interface DailyReadsApi {
    suspend fun fetchFeed(request: DailyReadsFeedRequest): DailyReadsFeed
}
