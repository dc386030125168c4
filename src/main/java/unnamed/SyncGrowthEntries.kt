/*
 * Merges growth records into local storage, then runs one status update for the given device.
 * localIdMap maps a record's deviceId to its local row id: deleted records are removed only when
 * found there, and others are inserted or updated. It is a suspend function, so it must be called
 * from a coroutine.
 */
package unnamed

import com.fenvetix.service.tools.growthtracker.GrowthTrackerSyncWorker

private const val TAG = "GrowthTracker.SyncWorker"

suspend fun syncGrowthEntries(growthRecords: List<GrowthRecord>, localIdMap: Map<String, Long>, worker: GrowthTrackerSyncWorker, deviceId: String) {
    growthRecords.forEach { record ->
        when (record.syncStatus) {
            SyncStatus2.Deleted -> {
                // Deleted records missing from localIdMap have no local row, so nothing is done
                // for them.
                if (localIdMap.contains(record.deviceId)) {
                    worker.getAppDao().growthDao().deleteByDeviceId(record.deviceId)
                        .also {
                            Logger.e(TAG, null) {
                                "Deleted $it of 1 records from local storage: [$record]"
                            }
                        }
                }
            }
            else -> {
                var syncStatus = SyncStatus2.Synced
                // A null dbId means the record is new locally; it is stored with dbId 0 and
                // inserted, while a record mapped to row 42 is updated as row 42.
                val dbId = localIdMap[record.deviceId]
                if (record.serverId <= 0) {
                    // Records that never reached the server are marked as deleted
                    syncStatus = SyncStatus2.Deleted
                    Logger.i(TAG) { "No serverId for a record, marking it as deleted: [$record]" }
                }

                record.copy(dbId = dbId ?: 0, syncStatus = syncStatus).let { mergedRecord ->
                    if (dbId == null) {
                        worker.getAppDao().growthDao().let { aggregatedDao ->
                            aggregatedDao.insert(mergedRecord).also { rowId ->
                                Logger.e(TAG, null) {
                                    "Inserted 1 of 1 records into local storage (rowId=$rowId): [$mergedRecord]"
                                }
                            }
                        }
                    } else {
                        worker.getAppDao().growthDao().let { aggregatedDao ->
                            aggregatedDao.update(mergedRecord)
                                .also {
                                    Logger.e(TAG, null) {
                                        "Updated $it of 1 records in local storage: [$mergedRecord]"
                                    }
                                }
                        }
                    }
                }
            }
        }
    }

    // Runs once after the loop with Synced and this device id; the logged count is the value it
    // returns.
    worker.getAppDao().growthDao().updateForAllUsers(SyncStatus2.Synced, deviceId)
        .also {
            Logger.e(TAG, null) { "Updated status of $it records to SYNCED." }
        }
}
