package unnamed

import kotlin.math.max
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

class DailyReadsRepository(
    val api: DailyReadsApi,
    val readsStore: CardsBag,
    val sessionHolder: DaoProvider,
) {

    /** The reads of [dailyReads]; any error is logged and ends the flow without emitting. */
    fun fetchReads(useDailyReadsFeed: Boolean, request: DailyReadsFeedRequest, curatedCount: Int, otherCount: Int): Flow<DailyReadsFeed> =
        dailyReads(useDailyReadsFeed, request, curatedCount, otherCount)
            .catch { e -> Logger.error("DailyReadsRepository", e) { "failed to load daily reads" } }

    /**
     * The reads of a visit, a failed load ending the flow with its error (the home feed's daily reads section,
     * MultiCaseSuspendLambda kind 8, calls it by this name and shows the error).
     */
    fun dailyReads(useDailyReadsFeed: Boolean, request: DailyReadsFeedRequest, curatedCount: Int, otherCount: Int): Flow<DailyReadsFeed> {
        // Three sources: the stored feed when the request is completed, the API otherwise, or
        // calendar content when the daily reads feed is off.
        val rx = if (useDailyReadsFeed) {
            if (request.isCompleted) {
                val session = sessionHolder.dailyReadsSession
                val visitTimestamp = request.visitTimestamp
                val visitId = request.visitId
                val feedDao = session.feedDao
                // The stored feed is found by its user and stage, as the fetch stored it.
                val stageName = request.category
                // Re-queries whenever any of the three tables changes; equal results are dropped
                // right after.
                val feedFlow = feedDao.database.invalidationTracker
                    .createFlow("DailyReads", "DailyReadsFeedVisits", "DailyReadsFeed")
                    .map { feedDao.findFeed(visitId, stageName)?.toDailyReadsFeed() }
                    .distinctUntilChanged()
                // The visit inserted by syncVisits changes the visits table, so the feed is
                // emitted again with today included. mapLatest drops a merge still running when a
                // newer feed arrives.
                feedFlow.filterNotNull()
                    .onEach { syncVisits(it) }
                    .distinctUntilChanged()
                    .mapLatest { feed -> mergeAndShuffle(this, feed, request, curatedCount, otherCount) }
            } else {
                flow {
                    val feed = api.fetchFeed(request)
                    // The fetched feed is stored before it is emitted.
                    save(this@DailyReadsRepository, feed)
                    emit(mergeAndShuffle(this@DailyReadsRepository, feed, request, curatedCount, otherCount))
                }
            }
        } else {
            // Every loaded feed is cached, but only feeds for the requested day are emitted.
            readsStore.calendarContent.loadContent(request.visitTimestamp, request.category, request.options, request.visitId)
                .map { content -> content.toFeed(request) }
                .onEach { feed -> readsStore.cache(feed) }
                .filter { feed -> feed.timestamp == request.visitTimestamp }
        }
        // Loading runs on the IO dispatcher.
        return rx.flowOn(Dispatchers.IO)
    }

    /**
     * Stores today's visit for the feed unless one was already stored today.
     */
    suspend fun syncVisits(feed: DailyReadsFeed) {
        val feedId = feed.feedId ?: return
        // With no visit history this is 0, so the first call always stores a visit.
        val lastVisitDay = feed.visitsHistory.maxOrNull()?.let { MiscHelpers.startOfDayMillis(it) } ?: 0L
        val today = MiscHelpers.startOfDayMillis(System.currentTimeMillis())
        if (lastVisitDay == today) {
            Logger.debug("DailyReadsRepository", null) { "skip sync visits: $feed" }
            return
        }
        val visit = DailyReadsFeedVisit(0L, today)
        try {
            // A failed insert is logged and swallowed.
            sessionHolder.dailyReadsSession.visitDao.insert(DailyReadsFeedVisitEntity(0L, feedId, today))
        } catch (e: Throwable) {
            Logger.error("DailyReadsRepository", e) { "sync visits failed: $visit, feed: $feed" }
            return
        }
        try {
            Logger.debug("DailyReadsRepository", null) { "sync visits: $visit, feed: $feed" }
        } catch (e: Throwable) {
            Logger.error("DailyReadsRepository", e) { "sync visits failed: $visit, feed: $feed" }
        }
    }

    companion object {

        @JvmStatic
        suspend fun save(repository: DailyReadsRepository, feed: DailyReadsFeed) {
            val session = repository.sessionHolder.dailyReadsSession
            // Old feeds are cleared and the new one inserted in separate transactions, in that
            // order.
            session.transactionRunner.execute { session.clearFeeds() }
            val insertSession = repository.sessionHolder.dailyReadsSession
            insertSession.transactionRunner.execute { insertSession.insertFeed(feed) }
        }

        /**
         * Skips the curated and other reads already shown on earlier visit days,
         * fills up from all reads when too few are left and shuffles them with a seed fixed for the day.
         */
        @JvmStatic
        fun mergeAndShuffle(repository: DailyReadsRepository, feed: DailyReadsFeed, request: DailyReadsFeedRequest, curatedCount: Int, otherCount: Int): DailyReadsFeed {
            return when (request) {
                is PlainFeedRequest -> feed
                // The daily reads section's ready input is a mixed request too (curated and other reads).
                is MixedFeedRequest, is ReadyFeedInput -> {
                    val visits = feed.visitsHistory
                    val reads = feed.dailyReads
                    // Counts distinct visited days, minus one for the current one, never below 0.
                    // Example: visits on 3 distinct days give 2, so with curatedCount 2 the first
                    // 4 curated reads are skipped.
                    val days = max(1, visits.map { MiscHelpers.startOfDayMillis(it) }.toSet().size) - 1
                    Logger.debug("DailyReadsRepository", null) { "visited days: $days" }
                    val curated = ArrayList<DailyReads>()
                    val others = ArrayList<DailyReads>()
                    reads.forEach {
                        if (it.type == ReadType.Curated) curated.add(it) else others.add(it)
                    }
                    var merged = curated.drop(days * curatedCount).take(curatedCount) + others.drop(days * otherCount).take(otherCount)
                    if (merged.size < curatedCount + otherCount) {
                        // Tops up with the first reads of the full list.
                        merged = merged + reads.take(curatedCount + otherCount - merged.size)
                    }
                    // The same seed gives the same order on every emission.
                    val shuffled = merged.shuffled(Random(MiscHelpers.todayMillis()))
                    DailyReadsFeed(feed.feedId, feed.userId, feed.stageName, feed.timestamp, shuffled, feed.visitsHistory)
                }
            }
        }
    }
}

/**
 * The stored feed as the repository hands it on: the feed row's id, user, stage and download time,
 * its reads (type and content type read back from the names they were stored under) and the days
 * of its visits.
 */
private fun DailyReadsFeedResult.toDailyReadsFeed(): DailyReadsFeed = DailyReadsFeed(
    feed.id,
    feed.userId,
    feed.stageName,
    feed.downloadTimestamp,
    dailyReads.map { row ->
        val read = row as DailyReadsEntity
        DailyReads(
            read.id, ReadType.valueOf(read.type), read.artifactId,
            ContentType.entries.firstOrNull { it.name == read.artifactType } ?: ContentType.Unknown,
            read.artifactTypeRaw, read.url, read.imageUrl, read.title, read.description, read.sortOrder,
            read.doNotTrack, read.score, read.rank,
        )
    },
    visits.map { row -> (row as DailyReadsFeedVisitEntity).visitTimestamp },
)

/**
 * A calendar feed's daily read cards as the daily reads feed of the requested visit: each card with
 * a target URL becomes a curated read in the feed's order (its artifact's id and tracking flag, its type from the
 * card's type), under the user and the feed's stage. The feed is not stored (no id) and has no
 * visits.
 */
private fun Any?.toFeed(request: DailyReadsFeedRequest): DailyReadsFeed {
    val data = this as com.fenvetix.pregbaby.api.model.CalendarFeedData
    val reads = data.dailyReadsCards.mapIndexedNotNull { index, card ->
        val url = card.targetUrl?.takeIf { it.isNotEmpty() } ?: return@mapIndexedNotNull null
        val artifact = card.artifactData?.firstOrNull()
        val type = when (card.type) {
            "standard" -> ContentType.Article
            "slideShow" -> ContentType.SlideShow
            else -> ContentType.Unknown
        }
        DailyReads(
            0, ReadType.Curated, artifact?.id?.toLong() ?: 0L, type, card.type.orEmpty(), url, card.imageUrl,
            card.title.orEmpty(), card.teaser.orEmpty(), card.sortOrder, artifact?.doNotTrack ?: false, null, index,
        )
    }
    return DailyReadsFeed(null, AppUtils5.getAppState()?.globalId.orEmpty(), data.contentStage.name, request.visitTimestamp, reads, emptyList())
}
