package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending

/**
 * The growth tracker sync worker's DAOs over one database (DaoProvider.growthTrackerDaos()): the
 * records of the GrowthTrackerRecord table ([recordDao]) and the sync DAO with the
 * GrowthTrackerSyncHistory table ([syncDao]).
 */
class GrowthTrackerDaos(database: RoomDatabase) {
    @JvmField
    val recordDao = GrowthTrackerStore(database)

    @JvmField
    val syncDao = ApiContext(database)

    /**
     * The user's local records that are tracked for sync, by the id the grouped records carry
     * ("weightId:heightId:headSizeId" of one child and day, as GrowthTrackerRepository builds it),
     * with the latest DateModified of the day's rows. Deleted rows are left out.
     */
    suspend fun loadTrackedTimestamps(userId: String): Map<String, Long> =
        performSuspending(recordDao.database, true, false) { connection ->
            connection.prepare(SELECT_TRACKED_SQL).use { statement ->
                statement.bindText(1, userId)
                statement.bindText(2, SyncStatus2.Deleted.name)
                val id = getColumnIndexOrThrow(statement, "_id")
                val child = getColumnIndexOrThrow(statement, "ChildId")
                val type = getColumnIndexOrThrow(statement, "Type")
                val targetDate = getColumnIndexOrThrow(statement, "TargetDate")
                val dateModified = getColumnIndexOrThrow(statement, "DateModified")
                // (child, day) -> first row id of each type, and the day's latest change.
                val ids = LinkedHashMap<Pair<Long, Long>, HashMap<BodyMetric, Long>>()
                val modified = HashMap<Pair<Long, Long>, Long>()
                while (statement.step()) {
                    val day = statement.getLong(child) to statement.getLong(targetDate)
                    ids.getOrPut(day) { HashMap() }
                        .putIfAbsent(BodyMetric.valueOf(statement.getText(type)), statement.getLong(id))
                    modified[day] = maxOf(modified[day] ?: Long.MIN_VALUE, statement.getLong(dateModified))
                }
                val result = LinkedHashMap<String, Long>()
                for ((day, byType) in ids) {
                    val key = "${byType[BodyMetric.Weight]}:${byType[BodyMetric.Height]}:${byType[BodyMetric.HeadSize]}"
                    result[key] = modified.getValue(day)
                }
                result
            }
        }

    companion object {
        private const val SELECT_TRACKED_SQL =
            "SELECT `_id`,`ChildId`,`Type`,`TargetDate`,`DateModified` FROM GrowthTrackerRecord " +
                "WHERE UserId = ? AND SyncStatus != ? ORDER BY TargetDate DESC"
    }
}
