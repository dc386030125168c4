package unnamed

import androidx.collection.LongSparseArray
import androidx.room.util.appendPlaceholders
import androidx.room.util.recursiveFetchLongSparseArray

/**
 * DAO of the DailyReadsFeed table, with the loaders of its two relations (the feed's DailyReads
 * and its DailyReadsFeedVisits, both keyed by FeedId).
 */
class DailyReadsFeedDao(@JvmField val database: AppSettings) {
    @JvmField val insertAdapter: EntityInsertAdapters = EntityInsertAdapters(12)

    /** Stores one feed; returns its row id, or -1 when an equal row already exists. */
    suspend fun insert(feed: DailyReadsFeedEntity): Long =
        AppUtils2.runInTransaction(database, false, true, DispatchFunction3(21, this, feed)) as Long

    /** The user's stored feed for [stageName] with its reads and visits, or null when none is stored. */
    suspend fun findFeed(userId: String, stageName: String): DailyReadsFeedResult? =
        AppUtils2.runInTransaction(database, true, true, MultiPurposeFunction(stageName, 4, this, userId)) as DailyReadsFeedResult?

    /** Appends each DailyReads row to the list stored under its FeedId. */
    fun loadPrimaryInto(connection: SqlConnection, keyMap: LongSparseArray<ArrayList<Any?>>) {
        loadInto(connection, keyMap, "SELECT `_id`,`FeedId`,`Type`,`ArtifactId`,`ArtifactType`,`ArtifactTypeRaw`,`Url`,`ImageUrl`,`Title`,`Description`,`SortOrder`,`DoNotTrack`,`Score`,`Rank` FROM `DailyReads` WHERE `FeedId` IN (") { statement ->
            DailyReadsEntity(
                statement.getLong(0),
                statement.getLong(1),
                statement.getString(2),
                statement.getLong(3),
                statement.getString(4),
                statement.getString(5),
                statement.getString(6),
                if (statement.isNull(7)) null else statement.getString(7),
                statement.getString(8),
                statement.getString(9),
                statement.getLong(10).toInt(),
                statement.getLong(11) != 0L,
                if (statement.isNull(12)) null else statement.getDouble(12),
                if (statement.isNull(13)) null else statement.getLong(13).toInt(),
            )
        }
    }

    /** Appends each DailyReadsFeedVisits row to the list stored under its FeedId. */
    fun loadSecondaryInto(connection: SqlConnection, keyMap: LongSparseArray<ArrayList<Any?>>) {
        loadInto(connection, keyMap, "SELECT `_id`,`FeedId`,`VisitTimestamp` FROM `DailyReadsFeedVisits` WHERE `FeedId` IN (") { statement ->
            DailyReadsFeedVisitEntity(statement.getLong(0), statement.getLong(1), statement.getLong(2))
        }
    }

    // Binds the map's keys as the IN list (at most 999 per query) and files each row under the
    // value of its FeedId column; rows whose FeedId is not a key are skipped.
    private fun loadInto(
        connection: SqlConnection,
        keyMap: LongSparseArray<ArrayList<Any?>>,
        selectPrefix: String,
        row: (SqliteStatement) -> Any?,
    ) {
        if (keyMap.isEmpty()) return
        if (keyMap.size() > 999) {
            recursiveFetchLongSparseArray(keyMap, true) { loadInto(connection, it, selectPrefix, row) }
            return
        }
        val builder = StringBuilder(selectPrefix)
        appendPlaceholders(builder, keyMap.size())
        builder.append(")")
        val statement = connection.prepare(builder.toString())
        for (i in 0 until keyMap.size()) {
            statement.bindLong(i + 1, keyMap.keyAt(i))
        }
        try {
            while (statement.step()) {
                keyMap.get(statement.getLong(1))?.add(row(statement))
            }
        } finally {
            statement.close()
        }
    }
}
