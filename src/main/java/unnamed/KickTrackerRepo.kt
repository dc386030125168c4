package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The kick counter's finished sessions in the KickTrackerSessions table, newest first: a child's
 * history for the kick tracker screen, the sessions since a time for the reminder worker, and a
 * finished session stored when the user ends it.
 */
class KickTrackerRepo(@JvmField val db: RoomDatabase) {

    /** The child's sessions, re-read whenever the table changes; no child gives an empty history. */
    fun sessionsFlow(childId: Long?): Flow<List<EventItem>> {
        if (childId == null) return flowOf(emptyList())
        return createFlow(db, false, arrayOf("KickTrackerSessions")) { connection ->
            readSessions(connection, childId, Long.MIN_VALUE)
        }
    }

    /** The child's sessions that started at or after [minDateTime]. */
    suspend fun getEventsForChild(childId: Long, minDateTime: Calendar): List<EventItem> =
        performSuspending(db, true, false) { connection ->
            readSessions(connection, childId, minDateTime.timeInMillis)
        }

    /** Stores [session] as finished now. */
    suspend fun saveSession(session: KickSession) {
        val endTime = System.currentTimeMillis()
        performSuspending(db, false, true) { connection ->
            connection.prepare(INSERT_SQL).use { statement ->
                statement.bindLong(1, 0L)
                statement.bindLong(2, session.childId)
                statement.bindLong(3, session.startTime)
                statement.bindLong(4, endTime)
                statement.bindLong(5, session.kicks.toLong())
                statement.step()
            }
        }
    }

    /** Removes the calendar's kick tracker entry [session] from the child's stored sessions. */
    suspend fun deleteSession(session: EventItem) =
        deleteSession(KickSession(session.childId, session.startTime, session.kickCount))

    /** Removes the child's stored session that started at [session]'s start time. */
    suspend fun deleteSession(session: KickSession) {
        performSuspending(db, false, true) { connection ->
            connection.prepare(DELETE_SQL).use { statement ->
                statement.bindLong(1, session.childId)
                statement.bindLong(2, session.startTime)
                statement.step()
            }
        }
    }

    private fun readSessions(connection: SQLiteConnection, childId: Long, minStart: Long): List<EventItem> =
        connection.prepare(SELECT_SQL).use { statement ->
            statement.bindLong(1, childId)
            statement.bindLong(2, minStart)
            val id = getColumnIndexOrThrow(statement, "_id")
            val child = getColumnIndexOrThrow(statement, "ChildId")
            val start = getColumnIndexOrThrow(statement, "SessionStart")
            val end = getColumnIndexOrThrow(statement, "SessionEnd")
            val kicks = getColumnIndexOrThrow(statement, "KicksCount")
            val sessions = ArrayList<EventItem>()
            while (statement.step()) {
                sessions.add(
                    EventItem(
                        id = statement.getLong(id),
                        childId = statement.getLong(child),
                        startTime = statement.getLong(start),
                        endTime = statement.getLong(end),
                        kickCount = statement.getLong(kicks).toInt(),
                    )
                )
            }
            sessions
        }

    companion object {
        private const val INSERT_SQL =
            "INSERT OR IGNORE INTO `KickTrackerSessions` (`_id`,`ChildId`,`SessionStart`,`SessionEnd`,`KicksCount`) " +
                "VALUES (nullif(?, 0),?,?,?,?)"
        private const val DELETE_SQL =
            "DELETE FROM `KickTrackerSessions` WHERE `ChildId` = ? AND `SessionStart` = ?"
        private const val SELECT_SQL =
            "SELECT * FROM KickTrackerSessions WHERE ChildId = ? AND SessionStart >= ? ORDER BY SessionStart DESC"
    }
}
