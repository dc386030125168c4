package unnamed

/**
 * A request for the daily reads feed of one visit, as DailyReadsRepository reads it: whether the
 * feed is stored complete ([isCompleted]: read back from the DailyReadsFeed tables, else fetched),
 * the visit's day ([visitTimestamp]) and id ([visitId], the member's global id: the stored feed is found by it and [category], its stage), and the
 * calendar content's [category] and [options] when the daily reads feed is off. The kinds are the
 * plain feed (as stored) and the mixed feed (curated and other reads rotated per visited day).
 */
sealed interface DailyReadsFeedRequest {
    val isCompleted: Boolean
    val visitTimestamp: Long
    val visitId: String
    val category: String
    val options: String?
}
