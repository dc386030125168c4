package unnamed

import androidx.room.coroutines.createFlow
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
}
