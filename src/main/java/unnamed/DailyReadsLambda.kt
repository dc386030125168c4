/*
 * Reuses a stored daily reads feed while it is fresh and emits it merged and shuffled as
 * ApiSuccess; otherwise it emits loading states, fetches a new feed built from the criteria, and
 * either hands a success to the repository or emits the failed response.
 */
package unnamed

import java.util.Calendar

class DailyReadsLambda(
    @JvmField
    val repository: DailyReadsRepository,
    @JvmField
    val criteria: DailyReadsCriteria,
    @JvmField
    val week: Int,
    @JvmField
    val index: Int
) : suspend (tx3<Any?>, DailyReadsFeed?) -> Unit {

    override suspend fun invoke(flowCollector: tx3<Any?>, feed: DailyReadsFeed?) {
        // A cached feed is served for seven days
        val cacheTimestamp = feed?.let { localFeed ->
            MiscHelpers.startOfDay(localFeed.timestamp).apply {
                // Expiry is midnight seven days after the feed's day: a feed stamped Monday 15:00
                // stays valid until the next Monday 00:00.
                add(Calendar.DAY_OF_MONTH, 7)
            }.timeInMillis
        }
        if (cacheTimestamp == null || cacheTimestamp <= System.currentTimeMillis()) {
            flowCollector.g(ConsentLoading())
            flowCollector.g(ConsentDisabledState(null as Exception?))
            Logger2.e("DailyReadsRepository", null, DebugMessageSupplier2(criteria, 21))
            val remoteFeed = criteria.run {
                when (this) {
                    is DailyReadsRequest -> this
                    is DailyReadsQuery -> DailyReadsRequest(
                        uid,
                        gender,
                        birthYear,
                        week,
                        dueDate
                    )
                }
            }
            val remoteResponse = (repository.api as DailyReadsRepository2).fetchDailyReads(remoteFeed)
            when (remoteResponse) {
                is ApiSuccess<DailyReadsFeed?> -> {
                    val result = remoteResponse.value
                    // A success is not emitted here; the fetched feed goes to the repository's
                    // refresh instead.
                    DailyReadsRepository.refreshReads(repository, result)
                }

                is ApiError,
                is ConsentLoading,
                is ConsentDisabledState -> {
                    flowCollector.g(remoteResponse)
                }
            }
        } else {
            // This branch runs only when cacheTimestamp is non-null, which means feed is non-null,
            // so the assertion holds.
            flowCollector.g(
                ApiSuccess<DailyReadsFeed?>(
                    DailyReadsRepository.mergeAndShuffle(repository, feed!!, criteria, week, index)
                )
            )
        }
    }
}
