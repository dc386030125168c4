package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

/**
 * The growth tracker's sync DAO (FenvetixDatabase.apiContext): a user's records in GrowthTrackerRecord for
 * upload, the user's last sync time in GrowthTrackerSyncHistory, and the records the sync writes back.
 */
class ApiContext(@JvmField val database: RoomDatabase) {

    /** Every record of the user, any child, any sync status. */
    suspend fun getRecords(userId: String): List<GrowthTrackerRecordEntity> =
        performSuspending(database, true, false) { connection ->
            connection.prepare(SELECT_BY_USER_SQL).use { statement ->
                statement.bindText(1, userId)
                val id = getColumnIndexOrThrow(statement, "_id")
                val uuid = getColumnIndexOrThrow(statement, "Uuid")
                val user = getColumnIndexOrThrow(statement, "UserId")
                val child = getColumnIndexOrThrow(statement, "ChildId")
                val type = getColumnIndexOrThrow(statement, "Type")
                val value = getColumnIndexOrThrow(statement, "Value")
                val targetDate = getColumnIndexOrThrow(statement, "TargetDate")
                val dateCreated = getColumnIndexOrThrow(statement, "DateCreated")
                val dateModified = getColumnIndexOrThrow(statement, "DateModified")
                val authState = getColumnIndexOrThrow(statement, "AuthenticationState")
                val syncStatus = getColumnIndexOrThrow(statement, "SyncStatus")
                val records = ArrayList<GrowthTrackerRecordEntity>()
                while (statement.step()) {
                    records.add(
                        GrowthTrackerRecordEntity(
                            statement.getLong(id),
                            statement.getText(uuid),
                            statement.getText(user),
                            statement.getLong(child),
                            BodyMetric.valueOf(statement.getText(type)),
                            statement.getDouble(value),
                            statement.getLong(targetDate),
                            statement.getLong(dateCreated),
                            statement.getLong(dateModified),
                            if (statement.isNull(authState)) null else statement.getText(authState),
                            SyncStatus.valueOf(statement.getText(syncStatus)),
                        )
                    )
                }
                records
            }
        }

    /** The user's last sync times, by user id (GrowthTrackerSyncHistory). */
    suspend fun getTimestamps(userId: String): Map<String, Long> =
        performSuspending(database, true, false) { connection ->
            connection.prepare(SELECT_SYNC_SQL).use { statement ->
                statement.bindText(1, userId)
                val user = getColumnIndexOrThrow(statement, "UserId")
                val timestamp = getColumnIndexOrThrow(statement, "Timestamp")
                val result = LinkedHashMap<String, Long>()
                while (statement.step()) {
                    result[statement.getText(user)] = statement.getLong(timestamp)
                }
                result
            }
        }

    /** How many of the user's records changed after timestamp. */
    suspend fun getCountSince(timestamp: Long, userId: String): Int =
        performSuspending(database, true, false) { connection ->
            connection.prepare(COUNT_SINCE_SQL).use { statement ->
                statement.bindText(1, userId)
                statement.bindLong(2, timestamp)
                if (statement.step()) statement.getLong(0).toInt() else 0
            }
        }

    /** Writes a record (insert, or replace the row of the same id). */
    suspend fun saveRecord(record: GrowthTrackerRecordEntity) {
        performSuspending(database, false, true) { connection ->
            connection.prepare(INSERT_SQL).use { statement ->
                bind(statement, record)
                statement.step()
            }
        }
    }

    /** The sync's write of a downloaded record: the same insert-or-replace. */
    suspend fun saveRecordAsync(record: GrowthTrackerRecordEntity) = saveRecord(record)

    /** Stores the user's new last sync time (GrowthTrackerSyncHistory, one row a user); the row id. */
    internal suspend fun insert(entity: GrowthTrackerSyncHistoryEntity): Long =
        performSuspending(database, false, true) { connection ->
            connection.prepare(INSERT_SYNC_SQL).use { statement ->
                statement.bindText(1, entity.userId)
                statement.bindLong(2, entity.timestamp)
                statement.step()
            }
            connection.prepare("SELECT last_insert_rowid()").use { statement ->
                if (statement.step()) statement.getLong(0) else -1L
            }
        }

    /**
     * Writes the server's values of a tracked day ([record]) over the user's local rows of its
     * measurements, as Synced; a measurement the server marks deleted is removed instead. Called
     * inside the sync worker's transaction block, which is not a coroutine, so it writes on the
     * transaction's own connection.
     */
    fun update(userId: String, record: GrowthTrackerRecord) {
        val statement = database.openHelper.writableDatabase.compileStatement(UPDATE_SYNCED_SQL)
        for (measure in listOfNotNull(record.weight, record.height, record.headSize)) {
            val row = measure.record
            if (row.syncStatus == SyncStatus2.Deleted) {
                deleteByDeviceId(row.uuid)
                continue
            }
            statement.bindDouble(1, row.value)
            statement.bindLong(2, row.targetDate)
            statement.bindLong(3, row.dateModified)
            statement.bindString(4, SyncStatus2.Synced.name)
            statement.bindLong(5, row.dbId)
            statement.bindString(6, userId)
            statement.executeUpdateDelete()
            statement.clearBindings()
        }
        statement.close()
    }

    /** Removes the local rows of a measurement (its Uuid) that the server marks deleted; how many. */
    fun deleteByDeviceId(uuid: String): Int =
        database.openHelper.writableDatabase.compileStatement(DELETE_BY_UUID_SQL).use {
            it.bindString(1, uuid)
            it.executeUpdateDelete()
        }

    private fun bind(statement: SQLiteStatement, record: GrowthTrackerRecordEntity) {
        statement.bindLong(1, record.id)
        statement.bindText(2, record.uuid)
        statement.bindText(3, record.userId)
        statement.bindLong(4, record.childId)
        statement.bindText(5, record.type.name)
        statement.bindDouble(6, record.value)
        statement.bindLong(7, record.targetDate)
        statement.bindLong(8, record.dateCreated)
        statement.bindLong(9, record.dateModified)
        val authenticationState = record.authenticationState
        if (authenticationState == null) statement.bindNull(10) else statement.bindText(10, authenticationState)
        statement.bindText(11, record.syncStatus.name)
    }

    companion object {
        private const val SELECT_BY_USER_SQL = "SELECT * FROM GrowthTrackerRecord WHERE UserId = ?"
        private const val SELECT_SYNC_SQL = "SELECT * FROM GrowthTrackerSyncHistory WHERE UserId = ?"
        private const val COUNT_SINCE_SQL = "SELECT COUNT(*) FROM GrowthTrackerRecord WHERE UserId = ? AND DateModified > ?"
        private const val INSERT_SYNC_SQL = "INSERT OR REPLACE INTO `GrowthTrackerSyncHistory` (`UserId`,`Timestamp`) VALUES (?,?)"
        private const val UPDATE_SYNCED_SQL =
            "UPDATE GrowthTrackerRecord SET Value = ?, TargetDate = ?, DateModified = ?, SyncStatus = ? WHERE _id = ? AND UserId = ?"
        private const val DELETE_BY_UUID_SQL = "DELETE FROM GrowthTrackerRecord WHERE Uuid = ?"
        private const val INSERT_SQL =
            "INSERT OR REPLACE INTO `GrowthTrackerRecord` " +
                "(`_id`,`Uuid`,`UserId`,`ChildId`,`Type`,`Value`,`TargetDate`,`DateCreated`,`DateModified`,`AuthenticationState`,`SyncStatus`) " +
                "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
    }
}
