/*
 * Stores growth records in the GrowthTrackerRecord table, one row per measurement. Suspending
 * writes go through Room's performSuspending with a writable connection in a transaction. insert
 * adds or replaces a row, and update and delete both rewrite an existing row by its id through
 * write. getRecordsFlow re-runs readRecords whenever the table changes. markSynced works on the
 * open helper's writable database, not a coroutine connection.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

/**
 * The growth tracker's records in the GrowthTrackerRecord table. A deleted record stays in the
 * table with Deleted status until the sync removes it on the server, so [delete] writes the row
 * like [update] and readers leave that status out.
 */
class GrowthTrackerStore(@JvmField val db: RoomDatabase) {

    /** The store's database, as the sync worker runs its queries on it. */
    val database: RoomDatabase get() = db

    /**
     * Marks the day's measurements of [tracker] Synced after the server took them; a deleted one,
     * now deleted on the server too, leaves the table. Called inside the worker's transaction block,
     * which is not a coroutine, so it writes on the transaction's own connection.
     */
    fun markSynced(tracker: GrowthTrackerRecord) {
        // One compiled statement is reused for every measurement of the day and closed after the
        // loop.
        val statement = db.openHelper.writableDatabase.compileStatement(MARK_SYNCED_SQL)
        // Only measurements the day has are visited; a day with weight and height but no head size
        // touches two rows.
        for (measure in listOfNotNull(tracker.weight, tracker.height, tracker.headSize)) {
            if (measure.record.syncStatus == SyncStatus2.Deleted) {
                // A Deleted measurement is removed outright rather than flagged Synced, so it
                // leaves the table.
                db.openHelper.writableDatabase.delete("GrowthTrackerRecord", "_id = ?", arrayOf<Any?>(measure.record.dbId))
                continue
            }
            statement.bindString(1, SyncStatus2.Synced.name)
            statement.bindLong(2, measure.record.dbId)
            statement.executeUpdateDelete()
            statement.clearBindings()
        }
        statement.close()
    }

    suspend fun insert(record: GrowthTrackerRecordEntity) {
        // Passing false then true asks for a writable connection inside a transaction.
        performSuspending(db, false, true) { connection ->
            connection.prepare(INSERT_SQL).use { statement ->
                statement.bindLong(1, record.id)
                // Bind indexes follow INSERT_SQL's column list; index 1 goes through nullif, so an
                // id of 0 becomes NULL and SQLite assigns a new _id, while an existing id replaces
                // that row.
                statement.bindText(2, record.uuid)
                statement.bindText(3, record.userId)
                statement.bindLong(4, record.childId)
                statement.bindText(5, record.type.name)
                statement.bindDouble(6, record.value)
                statement.bindLong(7, record.targetDate)
                statement.bindLong(8, record.dateCreated)
                statement.bindLong(9, record.dateModified)
                // A null authentication state is stored as SQL NULL rather than text.
                bindNullableText(statement, 10, record.authenticationState)
                statement.bindText(11, record.syncStatus.name)
                statement.step()
            }
        }
    }

    suspend fun update(record: GrowthRecord) = write(record)

    suspend fun delete(record: GrowthRecord) = write(record)

    /** The child's records of the user, except those whose stored sync status is [ignoredSyncStatus]. */
    fun getRecordsFlow(childId: Long, userId: String, ignoredSyncStatus: String): Flow<List<GrowthRecord>> =
        createFlow(db, false, arrayOf("GrowthTrackerRecord")) { connection ->
            readRecords(connection, childId, userId, ignoredSyncStatus)
        }

    /**
     * Sets every column of the row whose _id equals record.dbId; _id is rewritten with the same
     * dbId, so the key never changes, and no row is touched when none has that id.
     */
    private suspend fun write(record: GrowthRecord) {
        performSuspending(db, false, true) { connection ->
            connection.prepare(UPDATE_SQL).use { statement ->
                statement.bindLong(1, record.dbId)
                statement.bindText(2, record.uuid)
                statement.bindText(3, record.userId)
                statement.bindLong(4, record.childId)
                statement.bindText(5, record.type.name)
                statement.bindDouble(6, record.value)
                statement.bindLong(7, record.targetDate)
                statement.bindLong(8, record.dateCreated)
                statement.bindLong(9, record.dateModified)
                bindNullableText(statement, 10, record.authenticationState)
                // The stored status is the enum's name, which is the text that SELECT_SQL's
                // SyncStatus filter compares against.
                statement.bindText(11, record.syncStatus.name)
                // The WHERE binding; OR ABORT makes a constraint conflict abort the statement.
                statement.bindLong(12, record.dbId)
                statement.step()
            }
        }
    }

    /**
     * Rows come newest TargetDate first, and a row whose SyncStatus text equals ignoredSyncStatus
     * is skipped, so passing "Deleted" hides deleted rows.
     */
    private fun readRecords(
        connection: SQLiteConnection,
        childId: Long,
        userId: String,
        ignoredSyncStatus: String,
    ): List<GrowthRecord> = connection.prepare(SELECT_SQL).use { statement ->
        statement.bindLong(1, childId)
        statement.bindText(2, userId)
        statement.bindText(3, ignoredSyncStatus)
        // Column indexes are resolved once, before the row loop, and reused for every row.
        val id = getColumnIndexOrThrow(statement, "_id")
        val uuid = getColumnIndexOrThrow(statement, "Uuid")
        val user = getColumnIndexOrThrow(statement, "UserId")
        val child = getColumnIndexOrThrow(statement, "ChildId")
        // Type and SyncStatus are read back with valueOf, so a stored name that no enum constant
        // matches throws IllegalArgumentException.
        val type = getColumnIndexOrThrow(statement, "Type")
        val value = getColumnIndexOrThrow(statement, "Value")
        val targetDate = getColumnIndexOrThrow(statement, "TargetDate")
        val dateCreated = getColumnIndexOrThrow(statement, "DateCreated")
        val dateModified = getColumnIndexOrThrow(statement, "DateModified")
        val authState = getColumnIndexOrThrow(statement, "AuthenticationState")
        val syncStatus = getColumnIndexOrThrow(statement, "SyncStatus")
        val records = ArrayList<GrowthRecord>()
        // Each step moves to the next row and returns false after the last one; an empty result
        // yields an empty list.
        while (statement.step()) {
            records.add(
                GrowthRecord(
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

    private fun bindNullableText(statement: SQLiteStatement, index: Int, value: String?) {
        // Keeps the nullable AuthenticationState column round-tripping: null in, NULL stored, null
        // read back.
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }

    companion object {
        /**
         * Changes only the status; markSynced binds Synced and the row id.
         */
        private const val MARK_SYNCED_SQL = "UPDATE GrowthTrackerRecord SET SyncStatus = ? WHERE _id = ?"
        /**
         * The REPLACE conflict rule makes insert overwrite a row that has the same _id.
         */
        private const val INSERT_SQL =
            "INSERT OR REPLACE INTO `GrowthTrackerRecord` " +
                "(`_id`,`Uuid`,`UserId`,`ChildId`,`Type`,`Value`,`TargetDate`,`DateCreated`,`DateModified`,`AuthenticationState`,`SyncStatus`) " +
                "VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
        /**
         * The last placeholder is the WHERE id, so write binds dbId twice.
         */
        private const val UPDATE_SQL =
            "UPDATE OR ABORT `GrowthTrackerRecord` SET `_id` = ?,`Uuid` = ?,`UserId` = ?,`ChildId` = ?,`Type` = ?,`Value` = ?,`TargetDate` = ?,`DateCreated` = ?,`DateModified` = ?,`AuthenticationState` = ?,`SyncStatus` = ? WHERE `_id` = ?"
        /**
         * The first three placeholders are child id, user id and the status to leave out.
         */
        private const val SELECT_SQL =
            "SELECT * FROM GrowthTrackerRecord WHERE ChildId = ? AND UserId = ? AND SyncStatus != ? ORDER BY TargetDate DESC"
    }
}
