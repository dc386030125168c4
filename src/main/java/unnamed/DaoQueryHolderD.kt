package unnamed

import androidx.room.coroutines.createFlow
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow

/**
 * DAO of the TimelapseFiles table, as the database hands it out (daoQueryHolderD()): the table's
 * delete statement (EntityUpdateAdapter's TimelapseFiles kind) and the query that watches a
 * child's timelapses (the bumpies screen's timelapse tab).
 */
class DaoQueryHolderD(@JvmField val database: AppSettings) {
    @JvmField val deleteAdapter: EntityUpdateAdapter = EntityUpdateAdapter(15)

    /** The user's timelapses of the child, newest first; a new list each time the table changes. */
    fun watchTimelapses(userId: String, childId: Long): Flow<List<TimelapseFile>> =
        createFlow(database, false, arrayOf("TimelapseFiles")) { connection ->
            connection.prepare(
                "SELECT _id, Uuid, UserId, ChildId, Title, LocalFileName, IncludeAudio, IncludeDescription, DateCreated FROM TimelapseFiles WHERE UserId = ? AND ChildId = ? ORDER BY DateCreated DESC"
            ).use {
                it.bindText(1, userId)
                it.bindLong(2, childId)
                val list = ArrayList<TimelapseFile>()
                while (it.step()) {
                    list.add(
                        TimelapseFile(
                            it.getLong(0), it.getText(1), it.getText(2), it.getLong(3), it.getText(4), it.getText(5),
                            it.getLong(6).toInt() != 0, it.getLong(7).toInt() != 0, it.getLong(8)
                        )
                    )
                }
                list
            }
        }

    /** Removes the timelapse row [id] (the table's delete statement). */
    suspend fun delete(id: Long) = performSuspending(database, false, true) { connection ->
        connection.prepare(deleteAdapter.createQuery()).use {
            it.bindLong(1, id)
            it.step()
        }
    }

    /** Stores a new timelapse ([file]'s id 0 lets the table assign one); the new row's id. */
    suspend fun insert(file: TimelapseFileEntity): Long = performSuspending(database, false, true) { connection ->
        connection.prepare(
            "INSERT INTO TimelapseFiles (_id, Uuid, UserId, ChildId, Title, LocalFileName, IncludeAudio, IncludeDescription, DateCreated) VALUES (nullif(?, 0), ?, ?, ?, ?, ?, ?, ?, ?)"
        ).use {
            it.bindLong(1, file.id)
            it.bindText(2, file.uuid)
            it.bindText(3, file.userId)
            it.bindLong(4, file.childId)
            it.bindText(5, file.title)
            it.bindText(6, file.localFileName)
            it.bindLong(7, if (file.includeAudio) 1L else 0L)
            it.bindLong(8, if (file.includeDescription) 1L else 0L)
            it.bindLong(9, file.dateCreated)
            it.step()
        }
        getLastInsertedRowId(connection)
    }
}
