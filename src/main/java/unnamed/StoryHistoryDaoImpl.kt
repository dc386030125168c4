package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

/**
 * [StoryHistoryDao] over the app database's story tables: StoryHistory and StoryProgress for the
 * home feed, StoryHistoryDiscover and StoryProgressDiscover for the discover tab. Table names come
 * from [StoriesSource]; every value is bound as a statement parameter.
 */
class StoryHistoryDaoImpl(private val database: RoomDatabase) : StoryHistoryDao {

    private fun historyTable(source: StoriesSource): String = when (source) {
        StoriesSource.HomeFeed -> "StoryHistory"
        StoriesSource.Discover -> "StoryHistoryDiscover"
    }

    private fun progressTable(source: StoriesSource): String = when (source) {
        StoriesSource.HomeFeed -> "StoryProgress"
        StoriesSource.Discover -> "StoryProgressDiscover"
    }

    // A history row; a story counts as completed once it has a completion date.
    private fun SQLiteStatement.history(): StoryHistory {
        val completedDate = if (isNull(4)) null else getLong(4)
        return StoryHistory(getLong(0), getText(1), getLong(2).toInt(), getLong(3), completedDate, completedDate != null)
    }

    private fun SQLiteStatement.histories(): List<StoryHistory> {
        val rows = ArrayList<StoryHistory>()
        while (step()) rows.add(history())
        return rows
    }

    private fun historyColumns(source: StoriesSource) =
        "SELECT `_id`,`StoryId`,`UserSession`,`SelectedDate`,`CompletedDate` FROM `${historyTable(source)}`"

    private suspend fun <R> read(block: (SQLiteConnection) -> R): R = performSuspending(database, true, false, block)

    private suspend fun <R> write(block: (SQLiteConnection) -> R): R = performSuspending(database, false, true, block)

    // The row id of the last insert, or the number of rows the last statement changed.
    private fun SQLiteConnection.single(sql: String): Long = prepare(sql).use { if (it.step()) it.getLong(0) else 0L }

    override fun observeHistory(source: StoriesSource): Flow<List<StoryHistory>> =
        createFlow(database, false, arrayOf(historyTable(source))) { connection ->
            connection.prepare(historyColumns(source)).use { it.histories() }
        }

    override suspend fun getAllHistory(source: StoriesSource): List<StoryHistory> = read { connection ->
        connection.prepare(historyColumns(source)).use { it.histories() }
    }

    override suspend fun getStartedHistory(source: StoriesSource): List<StoryHistory> = read { connection ->
        connection.prepare(
            "${historyColumns(source)} WHERE `StoryId` IN (SELECT `StoryId` FROM `${progressTable(source)}`)"
        ).use { it.histories() }
    }

    override suspend fun getHistoryByLimit(source: StoriesSource, userSession: Int): List<StoryHistory> = read { connection ->
        connection.prepare("${historyColumns(source)} WHERE `UserSession` = ?").use {
            it.bindLong(1, userSession.toLong())
            it.histories()
        }
    }

    override suspend fun findHistory(source: StoriesSource, storyId: String): StoryHistory? = read { connection ->
        connection.prepare("${historyColumns(source)} WHERE `StoryId` = ?").use {
            it.bindText(1, storyId)
            if (it.step()) it.history() else null
        }
    }

    override suspend fun getSeenIds(source: StoriesSource): List<String> = read { connection ->
        connection.prepare("SELECT `StoryId` FROM `${historyTable(source)}`").use {
            val ids = ArrayList<String>()
            while (it.step()) ids.add(it.getText(0))
            ids
        }
    }

    override suspend fun insertHistory(source: StoriesSource, storyId: String, userSession: Int, selectedDate: Long): Long = write { connection ->
        connection.prepare(
            "INSERT OR REPLACE INTO `${historyTable(source)}` (`StoryId`,`UserSession`,`SelectedDate`,`CompletedDate`) VALUES (?,?,?,NULL)"
        ).use {
            it.bindText(1, storyId)
            it.bindLong(2, userSession.toLong())
            it.bindLong(3, selectedDate)
            it.step()
        }
        connection.single("SELECT last_insert_rowid()")
    }

    override suspend fun updateHistory(source: StoriesSource, history: StoryHistory): Int = write { connection ->
        connection.prepare(
            "UPDATE OR ABORT `${historyTable(source)}` SET `StoryId` = ?,`UserSession` = ?,`SelectedDate` = ?,`CompletedDate` = ? WHERE `_id` = ?"
        ).use {
            it.bindText(1, history.storyId)
            it.bindLong(2, history.userSession.toLong())
            it.bindLong(3, history.selectedDate)
            val completedDate = history.completedDate
            if (completedDate == null) it.bindNull(4) else it.bindLong(4, completedDate)
            it.bindLong(5, history.id)
            it.step()
        }
        connection.single("SELECT changes()").toInt()
    }

    override suspend fun deleteHistory(source: StoriesSource, storyId: String): Int = write { connection ->
        connection.prepare("DELETE FROM `${historyTable(source)}` WHERE `StoryId` = ?").use {
            it.bindText(1, storyId)
            it.step()
        }
        connection.single("SELECT changes()").toInt()
    }

    override suspend fun getProgress(source: StoriesSource): List<StoryProgressEntity> = read { connection ->
        connection.prepare("SELECT `_id`,`StoryId`,`LastCompletedContentId` FROM `${progressTable(source)}`").use {
            val rows = ArrayList<StoryProgressEntity>()
            while (it.step()) rows.add(StoryProgressEntity(it.getLong(0), it.getText(1), if (it.isNull(2)) null else it.getText(2)))
            rows
        }
    }

    override suspend fun insertProgress(source: StoriesSource, storyId: String, lastCompletedContentId: String?): Long = write { connection ->
        connection.prepare(
            "INSERT OR REPLACE INTO `${progressTable(source)}` (`StoryId`,`LastCompletedContentId`) VALUES (?,?)"
        ).use {
            it.bindText(1, storyId)
            if (lastCompletedContentId == null) it.bindNull(2) else it.bindText(2, lastCompletedContentId)
            it.step()
        }
        connection.single("SELECT last_insert_rowid()")
    }

    override suspend fun deleteProgress(source: StoriesSource, storyId: String): Int = write { connection ->
        connection.prepare("DELETE FROM `${progressTable(source)}` WHERE `StoryId` = ?").use {
            it.bindText(1, storyId)
            it.step()
        }
        connection.single("SELECT changes()").toInt()
    }
}
