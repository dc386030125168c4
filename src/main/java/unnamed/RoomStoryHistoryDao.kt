/*
 * Runs each query on a connection from Room's performSuspending: reads ask for a read-only
 * connection without a transaction, and writes ask for a writable one inside a transaction. SQL
 * text is built per call, with the source's table name pasted in and values bound as parameters.
 * Rows are read by column position into StoryHistory or StoryProgressEntity. Writes report their
 * effect from the same connection: inserts give the new row id and updates and deletes give the
 * changed-row count. Only observeHistory is a Flow; every other call reads once.
 */
package unnamed

import androidx.room.coroutines.createFlow
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

/**
 * [StoryHistoryDao] over the app's Room database: the home feed's rows live in StoryHistory and
 * StoryProgress, the Discover tab's in StoryHistoryDiscover and StoryProgressDiscover (same
 * columns). The selections are the ones of the database's own story queries: a row counts as
 * started once SelectedDate is set, and as completed once CompletedDate is set too.
 */
class RoomStoryHistoryDao(private val database: AppSettings) : StoryHistoryDao {

    /**
     * Table names cannot be bound as SQL parameters, so they are interpolated. The when has no
     * else branch, so a new StoriesSource fails to compile until it gets its tables here and in
     * progressTable.
     */
    private fun historyTable(source: StoriesSource): String = when (source) {
        StoriesSource.HomeFeed -> "StoryHistory"
        StoriesSource.Discover -> "StoryHistoryDiscover"
    }

    private fun progressTable(source: StoriesSource): String = when (source) {
        StoriesSource.HomeFeed -> "StoryProgress"
        StoriesSource.Discover -> "StoryProgressDiscover"
    }

    /**
     * Columns are read by index, so this order must match selectHistory's list: 0 _id, 1 StoryId,
     * 2 UserSession, 3 SelectedDate, 4 CompletedDate.
     */
    private fun readHistory(statement: SQLiteStatement): List<StoryHistory> {
        val rows = ArrayList<StoryHistory>()
        while (statement.step()) {
            // A NULL CompletedDate becomes null instead of a number, and the last constructor
            // argument is true exactly when it is set. A row with CompletedDate 5 reads as
            // completed, and one with NULL does not.
            val completedDate: Long? = if (statement.isNull(4)) null else statement.getLong(4)
            rows.add(
                StoryHistory(
                    statement.getLong(0),
                    statement.getText(1),
                    statement.getLong(2).toInt(),
                    statement.getLong(3),
                    completedDate,
                    completedDate != null,
                )
            )
        }
        // Empty when no row matches.
        return rows
    }

    /**
     * The where text is used verbatim, so callers pass fixed clauses and supply values through ?
     * placeholders bound in queryHistory.
     */
    private fun selectHistory(source: StoriesSource, where: String): String =
        "SELECT `_id`, `StoryId`, `UserSession`, `SelectedDate`, `CompletedDate` FROM ${historyTable(source)} WHERE $where"

    /**
     * bind runs after prepare and before the first step, and binds nothing by default. use closes
     * the statement even if reading throws.
     */
    private suspend fun queryHistory(source: StoriesSource, where: String, bind: (SQLiteStatement) -> Unit = {}): List<StoryHistory> =
        performSuspending(database, true, false) { connection: SQLiteConnection ->
            connection.prepare(selectHistory(source, where)).use { statement ->
                bind(statement)
                readHistory(statement)
            }
        }

    /**
     * The flow re-runs the query whenever the history table changes. Writes to the progress tables
     * do not trigger it.
     */
    override fun observeHistory(source: StoriesSource): Flow<List<StoryHistory>> =
        createFlow(database, false, arrayOf(historyTable(source))) { connection ->
            connection.prepare(selectHistory(source, "SelectedDate is NOT NULL AND SelectedDate != ''")).use { readHistory(it) }
        }

    /**
     * Rows whose SelectedDate is NULL or '' are left out, so it returns only started stories,
     * completed or not.
     */
    override suspend fun getAllHistory(source: StoriesSource): List<StoryHistory> =
        queryHistory(source, "SelectedDate is NOT NULL AND SelectedDate != ''")

    /**
     * Started but not completed: SelectedDate set and CompletedDate NULL or ''.
     */
    override suspend fun getStartedHistory(source: StoriesSource): List<StoryHistory> =
        queryHistory(source, "(SelectedDate is NOT NULL AND SelectedDate != '') AND (CompletedDate is NULL OR CompletedDate = '')")

    /**
     * Returns every row whose UserSession equals userSession. Placeholder indexes start at 1.
     */
    override suspend fun getHistoryByLimit(source: StoriesSource, userSession: Int): List<StoryHistory> =
        queryHistory(source, "UserSession = ?") { it.bindLong(1, userSession.toLong()) }

    /**
     * Returns null when no row has this StoryId; when several do, it returns the first row SQLite
     * yields.
     */
    override suspend fun findHistory(source: StoriesSource, storyId: String): StoryHistory? =
        queryHistory(source, "StoryId = ?") { it.bindText(1, storyId) }.firstOrNull()

    /**
     * Returns the StoryIds with both dates set, that is, the completed stories.
     */
    override suspend fun getSeenIds(source: StoriesSource): List<String> =
        performSuspending(database, true, false) { connection: SQLiteConnection ->
            connection.prepare(
                "SELECT StoryId FROM ${historyTable(source)} WHERE (SelectedDate is NOT NULL AND SelectedDate != '') AND (CompletedDate is NOT NULL AND CompletedDate != '')"
            ).use { statement ->
                val ids = ArrayList<String>()
                while (statement.step()) {
                    ids.add(statement.getText(0))
                }
                ids
            }
        }

    /**
     * Binding 0 into nullif(?, 0) stores NULL as _id, so SQLite assigns a fresh rowid. OR REPLACE
     * removes any row that conflicts with a unique constraint before inserting. CompletedDate
     * starts as NULL.
     */
    override suspend fun insertHistory(source: StoriesSource, storyId: String, userSession: Int, selectedDate: Long): Long =
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            connection.prepare(
                "INSERT OR REPLACE INTO `${historyTable(source)}` (`_id`,`StoryId`,`UserSession`,`SelectedDate`,`CompletedDate`) VALUES (nullif(?, 0),?,?,?,?)"
            ).use { statement ->
                statement.bindLong(1, 0L)
                statement.bindText(2, storyId)
                statement.bindLong(3, userSession.toLong())
                statement.bindLong(4, selectedDate)
                statement.bindNull(5)
                statement.step()
            }
            // Read on the same connection inside the transaction right after step, so it is this
            // insert's id.
            getLastInsertedRowId(connection)
        }

    /**
     * Matches by _id and rewrites every column, _id included with its own value. OR ABORT makes a
     * constraint violation undo this statement and throw.
     */
    override suspend fun updateHistory(source: StoriesSource, history: StoryHistory): Int =
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            connection.prepare(
                "UPDATE OR ABORT `${historyTable(source)}` SET `_id` = ?,`StoryId` = ?,`UserSession` = ?,`SelectedDate` = ?,`CompletedDate` = ? WHERE `_id` = ?"
            ).use { statement ->
                statement.bindLong(1, history.id)
                statement.bindText(2, history.storyId)
                statement.bindLong(3, history.userSession.toLong())
                statement.bindLong(4, history.selectedDate)
                val completedDate = history.completedDate
                if (completedDate == null) statement.bindNull(5) else statement.bindLong(5, completedDate)
                statement.bindLong(6, history.id)
                statement.step()
            }
            // Returns 0 when no row has history.id, otherwise the number of rows changed.
            getTotalChangedRows(connection)
        }

    /**
     * Removes every history row with this StoryId and returns how many went, 0 if none.
     */
    override suspend fun deleteHistory(source: StoriesSource, storyId: String): Int =
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            connection.prepare("DELETE FROM ${historyTable(source)} WHERE StoryId = ?").use { statement ->
                statement.bindText(1, storyId)
                statement.step()
            }
            getTotalChangedRows(connection)
        }

    /**
     * Returns all progress rows of the source. LastCompletedContentId is null where the column is
     * NULL.
     */
    override suspend fun getProgress(source: StoriesSource): List<StoryProgressEntity> =
        performSuspending(database, true, false) { connection: SQLiteConnection ->
            connection.prepare("SELECT `_id`, `StoryId`, `LastCompletedContentId` FROM ${progressTable(source)}").use { statement ->
                val rows = ArrayList<StoryProgressEntity>()
                while (statement.step()) {
                    rows.add(
                        StoryProgressEntity(
                            statement.getLong(0),
                            statement.getText(1),
                            if (statement.isNull(2)) null else statement.getText(2),
                        )
                    )
                }
                rows
            }
        }

    /**
     * Uses the same nullif(?, 0) pattern as insertHistory, so each call gets a new rowid unless a
     * unique constraint makes OR REPLACE drop an older row.
     */
    override suspend fun insertProgress(source: StoriesSource, storyId: String, lastCompletedContentId: String?): Long =
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            connection.prepare(
                "INSERT OR REPLACE INTO `${progressTable(source)}` (`_id`,`StoryId`,`LastCompletedContentId`) VALUES (nullif(?, 0),?,?)"
            ).use { statement ->
                statement.bindLong(1, 0L)
                statement.bindText(2, storyId)
                if (lastCompletedContentId == null) statement.bindNull(3) else statement.bindText(3, lastCompletedContentId)
                statement.step()
            }
            getLastInsertedRowId(connection)
        }

    override suspend fun deleteProgress(source: StoriesSource, storyId: String): Int =
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            connection.prepare("DELETE FROM ${progressTable(source)} WHERE StoryId = ?").use { statement ->
                statement.bindText(1, storyId)
                statement.step()
            }
            getTotalChangedRows(connection)
        }
}
