package unnamed

/**
 * One row of the DailyReadsFeedVisits table: a day the daily reads feed ([feedId], the
 * DailyReadsFeed row) was visited, at [visitTimestamp]; [id] is 0 for a row not stored yet.
 */
data class DailyReadsFeedVisitEntity(
    val id: Long,
    val feedId: Long,
    val visitTimestamp: Long,
)
