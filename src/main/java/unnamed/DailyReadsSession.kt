package unnamed

import androidx.room.withTransaction

/**
 * The daily reads tables (DailyReadsFeed, DailyReads, DailyReadsFeedVisits) as DailyReadsRepository
 * reads and stores them: the feed and visit DAOs, and a stored feed cleared or written in one
 * transaction through transactionRunner.
 */
class DailyReadsSession(@JvmField val database: AppSettings) {
    @JvmField val feedDao: DailyReadsFeedDao = DailyReadsFeedDao(database)
    @JvmField val visitDao: DailyReadsFeedVisitDao = DailyReadsFeedVisitDao(database)
    @JvmField val readsInsertAdapter: EntityInsertAdapters = EntityInsertAdapters(11)
    @JvmField val transactionRunner: TransactionRunner = TransactionRunner(database)

    /** Runs a block in one transaction on the database (Room's withTransaction). */
    class TransactionRunner(private val database: AppSettings) {
        suspend fun <R> execute(block: suspend () -> R): R = database.withTransaction(block)
    }

    /** Deletes the stored feeds with their reads and visits. */
    suspend fun clearFeeds() {
        AppUtils2.runInTransaction(database, false, true) { connection ->
            for (table in arrayOf("DailyReads", "DailyReadsFeedVisits", "DailyReadsFeed")) {
                val statement = (connection as SqlConnection).prepare("DELETE FROM `$table`")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
    }

    /** Stores the feed row, then its reads and visit days under the feed's new row id; returns that id (-1 when not stored). */
    suspend fun insertFeed(feed: DailyReadsFeed): Long {
        val feedId = feedDao.insert(DailyReadsFeedEntity(feed.feedId ?: 0L, feed.timestamp, feed.userId, feed.stageName))
        if (feedId < 0L) return feedId
        val reads = feed.dailyReads.map {
            DailyReadsEntity(
                it.id, feedId, it.type.name, it.artifactId, it.artifactType.toString(), it.artifactTypeRaw, it.url,
                it.imageUrl, it.title, it.description, it.sortOrder, it.doNotTrack, it.score, it.rank
            )
        }
        AppUtils2.runInTransaction(database, false, true) { connection ->
            reads.forEach { readsInsertAdapter.insert(connection as SqlConnection, it) }
        }
        for (visit in feed.visitsHistory) {
            visitDao.insert(DailyReadsFeedVisitEntity(0L, feedId, visit))
        }
        return feedId
    }
}
