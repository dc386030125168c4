package unnamed

import androidx.collection.LongSparseArray

/**
 * SyncRepository.fetchItem's read, run in its transaction: the checklist of [userId]'s child [childId]
 * for [targetDate] at [stageName], with its tasks (through [dao]), or null while none is stored.
 * [kind] 1 is the only form its caller builds.
 */
class FetchItemTransaction(
    @JvmField val userId: String,
    @JvmField val childId: Long,
    @JvmField val targetDate: String,
    @JvmField val stageName: String,
    @JvmField val dao: ChecklistDao,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val connection = p1 as SqlConnection
        val statement = connection.prepare(
            "SELECT `_id`,`UserId`,`ChildId`,`StageName`,`DateCreated`,`TargetDate`,`StatsRecorded`,`ImpressionRecorded` FROM `Checklist` WHERE `UserId` = ? AND `ChildId` = ? AND `TargetDate` = ? AND `StageName` = ? LIMIT 1"
        )
        val checklist = try {
            statement.bindString(1, userId)
            statement.bindLong(2, childId)
            statement.bindString(3, targetDate)
            statement.bindString(4, stageName)
            if (!statement.step()) return null
            ChecklistEntity(
                statement.getLong(0), statement.getString(1), statement.getLong(2), statement.getString(3),
                statement.getLong(4), statement.getString(5), statement.getLong(6) != 0L, statement.getLong(7) != 0L,
            )
        } finally {
            statement.close()
        }
        val keyMap = LongSparseArray<ArrayList<Any?>>()
        val tasks = ArrayList<Any?>()
        keyMap.put(checklist.id, tasks)
        dao.loadItemsInto(connection, keyMap)
        return CardWrapper(checklist, tasks.filterIsInstance<ChecklistTaskEntity>())
    }
}
