package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/**
 * DAO of the MediaFiles table (bumpie and memory photos), as the media sync and the media-file
 * repository use it. The statements are the table's own (EntityInsertAdapters kind 20,
 * EntityUpdateAdapter kinds 10 and 11, DatabaseQueryFunction kind 28, ActionRunner2 kinds 26-28);
 * every value is bound as a parameter.
 */
class MediaFileDao(private val database: RoomDatabase) {

    /** Inserts or replaces each record (a new row id for id 0); returns how many rows were written. */
    suspend fun upsert(records: List<MediaFile>): Int = performSuspending(database, false, true) { connection ->
        var count = 0
        for (record in records) {
            connection.prepare(
                "INSERT OR REPLACE INTO `MediaFiles` (`_id`,`Uuid`,`UserGlobalAuthId`,`ChildId`,`RemoteImageName`,`LocalImageName`,`HasLocalImage`,`Description`,`SortOrder`,`DateCreated`,`DateUpdated`,`TimeUnit`,`Type`,`SyncStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"
            ).use {
                bindRow(it, record)
                it.step()
            }
            count += getTotalChangedRows(connection)
        }
        count
    }

    /** Rewrites each record's row (by its row id); returns how many rows changed. */
    suspend fun update(records: List<MediaFile>): Int = performSuspending(database, false, true) { connection ->
        var count = 0
        for (record in records) {
            connection.prepare(
                "UPDATE OR ABORT `MediaFiles` SET `_id` = ?,`Uuid` = ?,`UserGlobalAuthId` = ?,`ChildId` = ?,`RemoteImageName` = ?,`LocalImageName` = ?,`HasLocalImage` = ?,`Description` = ?,`SortOrder` = ?,`DateCreated` = ?,`DateUpdated` = ?,`TimeUnit` = ?,`Type` = ?,`SyncStatus` = ? WHERE `_id` = ?"
            ).use {
                bindRow(it, record)
                it.bindLong(15, record.id)
                it.step()
            }
            count += getTotalChangedRows(connection)
        }
        count
    }

    /** Deletes each record's row (by its row id); returns how many rows went. */
    suspend fun delete(records: List<MediaFile>): Int = performSuspending(database, false, true) { connection ->
        var count = 0
        for (record in records) {
            connection.prepare("DELETE FROM `MediaFiles` WHERE `_id` = ?").use {
                it.bindLong(1, record.id)
                it.step()
            }
            count += getTotalChangedRows(connection)
        }
        count
    }

    /** Marks the row's image as stored on the device (its download is no longer pending). */
    suspend fun clearPendingDownload(id: Long): Int = performSuspending(database, false, true) { connection ->
        connection.prepare("UPDATE MediaFiles SET HasLocalImage = 1 WHERE _id = ?").use {
            it.bindLong(1, id)
            it.step()
        }
        getTotalChangedRows(connection)
    }

    /** The row id of each of the user's records, with its UUID. */
    suspend fun getIdsByUuid(userId: String): List<MediaFileIdMapping> = performSuspending(database, true, false) { connection ->
        connection.prepare("SELECT _id, Uuid FROM MediaFiles WHERE UserGlobalAuthId = ?").use {
            it.bindText(1, userId)
            val list = ArrayList<MediaFileIdMapping>()
            while (it.step()) {
                list.add(MediaFileIdMapping(it.getLong(0), it.getText(1)))
            }
            list
        }
    }

    /** The user's rows that are not synced yet. */
    suspend fun getUnsynced(userId: String): List<BranchEventRow> =
        queryRows("SELECT * FROM MediaFiles WHERE UserGlobalAuthId = ? AND SyncStatus != ?", userId, "Synced")

    /** The user's rows that have no remote image yet (a NULL or empty RemoteImageName). */
    suspend fun getWithoutRemoteImage(userId: String): List<BranchEventRow> =
        queryRows("SELECT * FROM MediaFiles WHERE UserGlobalAuthId = ? AND (RemoteImageName is NULL OR RemoteImageName = '')", userId)

    /** The user's rows whose image is not on the device yet (HasLocalImage is 0). */
    suspend fun getPendingDownloads(userId: String): List<BranchEventRow> =
        queryRows("SELECT * FROM MediaFiles WHERE UserGlobalAuthId = ? AND HasLocalImage = 0", userId)

    /**
     * Watches the child's bumpies (the user's Bumpie rows for that child that are not marked
     * deleted, by week): a new list each time the table changes. The child id is bound as text;
     * SQLite compares it with the integer column numerically.
     */
    fun watchBumpies(userId: String, childId: Long): Flow<List<Bumpie2>> =
        createFlow(database, false, arrayOf("MediaFiles")) { connection ->
            readRows(
                connection,
                "SELECT * FROM MediaFiles WHERE UserGlobalAuthId = ? AND ChildId = ? AND Type = ? AND SyncStatus != ? ORDER BY TimeUnit, SortOrder",
                arrayOf(userId, childId.toString(), MediafileType.Bumpie.name, ErrorReporter.syncStatusToString(SyncStatus.Deleted))
            ).map { it.toBranchEvent() as Bumpie2 }
        }

    /**
     * Watches the child's memories (the user's Memory rows for that child that are not marked
     * deleted, by month): a new list each time the table changes.
     */
    fun watchMemories(userId: String, childId: Long): Flow<List<Memory2>> =
        createFlow(database, false, arrayOf("MediaFiles")) { connection ->
            readRows(
                connection,
                "SELECT * FROM MediaFiles WHERE UserGlobalAuthId = ? AND ChildId = ? AND Type = ? AND SyncStatus != ? ORDER BY TimeUnit, SortOrder",
                arrayOf(userId, childId.toString(), MediafileType.Memory.name, ErrorReporter.syncStatusToString(SyncStatus.Deleted))
            ).map { it.toBranchEvent() as Memory2 }
        }

    private suspend fun queryRows(sql: String, vararg args: String): List<BranchEventRow> =
        performSuspending(database, true, false) { connection -> readRows(connection, sql, args) }

    private fun readRows(connection: SQLiteConnection, sql: String, args: Array<out String>): List<BranchEventRow> =
        connection.prepare(sql).use {
            args.forEachIndexed { index, value -> it.bindText(index + 1, value) }
            val list = ArrayList<BranchEventRow>()
            while (it.step()) {
                val status = it.getText(13)
                list.add(
                    BranchEventRow(
                        it.getLong(0), it.getText(1), it.getText(2), it.getLong(3),
                        if (it.isNull(4)) null else it.getText(4),
                        it.getText(5), it.getLong(6).toInt() != 0,
                        if (it.isNull(7)) null else it.getText(7),
                        it.getLong(8).toInt(), it.getLong(9), it.getLong(10), it.getLong(11).toInt(),
                        MediafileType.valueOf(it.getText(12)),
                        CardUtils.parseSyncStatus(status)
                            ?: throw IllegalStateException("Unsupported db sync status: $status")
                    )
                )
            }
            list
        }

    /** Binds the 14 columns of a row in the table's column order. */
    private fun bindRow(statement: SQLiteStatement, record: MediaFile) {
        statement.bindLong(1, record.id)
        statement.bindText(2, record.uuid)
        statement.bindText(3, record.userId)
        statement.bindLong(4, record.childId)
        record.remoteImageName?.let { statement.bindText(5, it) } ?: statement.bindNull(5)
        statement.bindText(6, record.localImageName)
        statement.bindLong(7, if (record.hasLocalImage) 1L else 0L)
        record.description?.let { statement.bindText(8, it) } ?: statement.bindNull(8)
        statement.bindLong(9, record.sortOrder.toLong())
        statement.bindLong(10, record.dateCreated)
        statement.bindLong(11, record.dateUpdated)
        statement.bindLong(12, timeUnitOf(record).toLong())
        statement.bindText(13, (if (record is Bumpie2) MediafileType.Bumpie else MediafileType.Memory).name)
        statement.bindText(14, ErrorReporter.syncStatusToString(record.syncStatus))
    }

    /** The TimeUnit column: the bumpie's week, or the memory's month (0 newborn, 12 one year). */
    private fun timeUnitOf(record: MediaFile): Int = when (record) {
        is Bumpie2 -> record.week
        is Memory2 -> when (val milestone = record.milestone) {
            is Month -> milestone.month
            EmptyRecordB -> 0
            else -> 12
        }
    }
}
