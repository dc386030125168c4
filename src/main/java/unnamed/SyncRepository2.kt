/*
 * Adapts the growth records source. It loads records as GrowthRecord models, reads timestamps and
 * checks whether newer records exist. It saves models by converting them back into entities.
 */
package unnamed

class SyncRepository2(private val source: ApiContext, private val repository: StateFlowCollector) {

    suspend fun loadRecords(userId: String): List<GrowthRecord> =
        source.getRecords(userId).map {
            GrowthRecord(it.id, it.uuid, it.userId, it.childId, it.type, it.value, it.targetDate, it.dateCreated,
                it.dateModified, it.authenticationState, it.syncStatus)
        }

    suspend fun loadTimestamps(userId: String): Map<String, Long> =
        source.getTimestamps(userId)

    /**
     * True when the source counts at least one record for the user since timestamp; a count of 0
     * gives false.
     */
    suspend fun hasRecordsSince(timestamp: Long, userId: String): Boolean =
        source.getCountSince(timestamp, userId) > 0

    suspend fun saveRecord(record: GrowthRecord) {
        val entity = record.toEntity()
        source.saveRecord(entity)
    }

    suspend fun saveRecordAsync(record: GrowthRecord) {
        val entity = record.toEntity()
        source.saveRecordAsync(entity)
    }

    /**
     * Passes every field positionally, so this order must match the entity constructor's parameter
     * order.
     */
    private fun GrowthRecord.toEntity(): GrowthTrackerRecordEntity =
        GrowthTrackerRecordEntity(dbId, uuid, userId, childId, type, value, targetDate, dateCreated, dateModified,
            authenticationState, syncStatus)

}
