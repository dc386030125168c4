/*
 * A visit's daily reads feed: an id that may be null, the owner, stage, visit time, the reads, and
 * past visit times.
 */
package unnamed

data class DailyReadsFeed(
    val feedId: Long?,
    val userId: String,
    val stageName: String,
    val timestamp: Long,
    val dailyReads: List<DailyReads>,
    val visitsHistory: List<Long>
) {
    /**
     * Prints only the sizes of the two lists, so log lines stay short.
     */
    override fun toString() = "DailyReadsFeed(${StringBuilder().apply {
        append("id=$feedId,")
        append("userId=$userId,")
        append("stageName=$stageName,")
        append("timestamp=$timestamp,")
        append("dailyReadsCount=${dailyReads.size},")
        append("visitsHistorySize=${visitsHistory.size}")
    }})"
}
