package unnamed

/**
 * One stored daily reads feed with its relations, as DailyReadsFeedDao.findFeed reads it: the
 * DailyReadsFeed row, its DailyReads rows ([dailyReads]) and its DailyReadsFeedVisits rows
 * ([visits]).
 */
data class DailyReadsFeedResult(
    val feed: DailyReadsFeedEntity,
    val dailyReads: List<Any?>,
    val visits: List<Any?>,
)
