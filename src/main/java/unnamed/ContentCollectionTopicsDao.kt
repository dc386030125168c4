package unnamed

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/**
 * DAO of the ContentCollectionSelectedTopics table: the content collection topics a user picked
 * for a child.
 */
class ContentCollectionTopicsDao(@JvmField val database: AppSettings) {
    @JvmField val insertAdapter: EntityInsertAdapters = EntityInsertAdapters(9)

    /** Stores one selected topic; returns its row id, or -1 when an equal row already exists. */
    suspend fun insert(topic: ContentCollectionTopicsEntity): Long =
        AppUtils2.runInTransaction(database, false, true, DispatchFunction3(17, this, topic)) as Long

    /** The ids of the topics [userId] picked for [childId]. */
    suspend fun selectedTopicIds(userId: String, childId: Long): List<String> =
        performSuspending(database, true, false) { connection: SQLiteConnection ->
            connection.prepare("SELECT `TopicId` FROM `ContentCollectionSelectedTopics` WHERE `UserId` = ? AND `ChildId` = ?").use {
                it.bindText(1, userId)
                it.bindLong(2, childId)
                val ids = ArrayList<String>()
                while (it.step()) ids.add(it.getText(0))
                ids
            }
        }

    /**
     * Replaces the topics [userId] picked for [childId] with [topicIds], in one transaction; the
     * number of rows stored.
     */
    suspend fun replaceSelection(userId: String, childId: Long, topicIds: List<String>): Int =
        performSuspending(database, false, true) { connection: SQLiteConnection ->
            connection.prepare("DELETE FROM `ContentCollectionSelectedTopics` WHERE `UserId` = ? AND `ChildId` = ?").use {
                it.bindText(1, userId)
                it.bindLong(2, childId)
                it.step()
            }
            var stored = 0
            for (topicId in topicIds) {
                connection.prepare(
                    "INSERT OR IGNORE INTO `ContentCollectionSelectedTopics` (`UserId`,`ChildId`,`TopicId`) VALUES (?,?,?)"
                ).use {
                    it.bindText(1, userId)
                    it.bindLong(2, childId)
                    it.bindText(3, topicId)
                    it.step()
                }
                stored += connection.prepare("SELECT changes()").use { s -> s.step(); s.getLong(0).toInt() }
            }
            stored
        }
}
