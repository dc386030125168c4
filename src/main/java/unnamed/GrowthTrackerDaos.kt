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

    /**
     * The user's records that changed on the device since the last sync (any status but Synced),
     * one record a child and day as the sync sends them, under the id key of [loadTrackedTimestamps].
     * The display fields (birth date, age, units, rank, gender) play no part in a sync and stay empty.
     */
    suspend fun loadPendingRecords(userId: String): List<GrowthTrackerRecord> =
        performSuspending(recordDao.database, true, false) { connection ->
            connection.prepare(SELECT_PENDING_SQL).use { statement ->
                statement.bindText(1, userId)
                statement.bindText(2, SyncStatus2.Synced.name)
                val rows = ArrayList<GrowthRecord>()
                while (statement.step()) {
                    rows.add(
                        GrowthRecord(
                            statement.getLong(getColumnIndexOrThrow(statement, "_id")),
                            statement.getText(getColumnIndexOrThrow(statement, "Uuid")),
                            userId,
                            statement.getLong(getColumnIndexOrThrow(statement, "ChildId")),
                            BodyMetric.valueOf(statement.getText(getColumnIndexOrThrow(statement, "Type"))),
                            statement.getDouble(getColumnIndexOrThrow(statement, "Value")),
                            statement.getLong(getColumnIndexOrThrow(statement, "TargetDate")),
                            statement.getLong(getColumnIndexOrThrow(statement, "DateCreated")),
                            statement.getLong(getColumnIndexOrThrow(statement, "DateModified")),
                            getColumnIndexOrThrow(statement, "AuthenticationState").let { if (statement.isNull(it)) null else statement.getText(it) },
                            SyncStatus2.valueOf(statement.getText(getColumnIndexOrThrow(statement, "SyncStatus"))),
                        )
                    )
                }
                rows.groupBy { it.childId to it.targetDate }.map { (day, measures) ->
                    val byType = measures.associateBy { it.type }
                    fun measure(type: BodyMetric) = byType[type]?.let { RecordWithAdditionalData(it, false, 0, "", Gender3.Unknown) }
                    GrowthTrackerRecord(
                        "${byType[BodyMetric.Weight]?.dbId}:${byType[BodyMetric.Height]?.dbId}:${byType[BodyMetric.HeadSize]?.dbId}",
                        userId, day.first, 0L, day.second, "",
                        measure(BodyMetric.Weight), measure(BodyMetric.Height), measure(BodyMetric.HeadSize),
                    )
                }
            }
        }

    companion object {
        private const val SELECT_PENDING_SQL =
            "SELECT * FROM GrowthTrackerRecord WHERE UserId = ? AND SyncStatus != ? ORDER BY TargetDate DESC"
        private const val SELECT_TRACKED_SQL =
            "SELECT `_id`,`ChildId`,`Type`,`TargetDate`,`DateModified` FROM GrowthTrackerRecord " +
                "WHERE UserId = ? AND SyncStatus != ? ORDER BY TargetDate DESC"
    }
}
