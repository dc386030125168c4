/*
 * Background worker that sends a user's pending growth measurements to the growth service and
 * writes the server's reply back into the local database. doWork first runs two local write
 * actions through syncUser. It then calls performSync, which reads a start timestamp, loads the
 * pending records and calls the service. On success the sent records are marked synced and the
 * returned records take their local ids through withLocalIds. updateLastSync then saves them
 * through saveEntries and appends a sync history row with the server timestamp. A failed call
 * makes the work retry, and a missing user id fails it outright.
 */
package com.fenvetix.service.tools.growthtracker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ApiError
import unnamed.ApiSuccess
import unnamed.AppComponent
import unnamed.DaoProvider
import unnamed.AppComponentHolder
import androidx.room.util.performSuspending
import unnamed.GrowthService
import unnamed.GrowthSyncResponse
import unnamed.GrowthTrackerRecord
import unnamed.GrowthTrackerRecordEntity
import unnamed.RecordWithAdditionalData
import unnamed.SyncStatus2
import unnamed.GrowthTrackerSyncHistoryEntity
import unnamed.Logger
import unnamed.ActionRunner2

class GrowthTrackerSyncWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    lateinit var appDao: DaoProvider
    private lateinit var service: GrowthService

    /**
     * Dependencies come from the global component when the worker is constructed, so that
     * component must already be set when WorkManager builds the worker; nothing is passed in
     * through the constructor.
     */
    init {
        val component = AppComponentHolder.appComponent
        appDao = component.appDaoProvider.get()
        service = component.growthServiceProvider.get()
    }

    override suspend fun doWork(): Result {
        val swidUserId = inputData.getString("INPUT.user_id")
        // A null or empty id returns failure, which WorkManager does not retry, unlike the retry
        // returned after a failed sync.
        if (swidUserId.isNullOrEmpty()) {
            return Result.failure()
        }

        Logger.debug("GrowthTracker.SyncWorker", null) { "initiating growth tracker sync for user: $swidUserId" }

        // syncUser runs first so its writes are committed before performSync loads pending
        // records; exceptions are not caught here and propagate out of doWork.
        return withContext(Dispatchers.IO) {
            syncUser(swidUserId)
            if (performSync(swidUserId)) Result.success() else Result.retry()
        }
    }

    suspend fun syncUser(swidUserId: String) {
        Logger.debug("GrowthTracker.SyncWorker", null) { "synchronizing meta records in a local transaction" }

        // Both calls run their action as a write inside a transaction on the given database; the
        // counts they return are used only for logging.
        val updatedCount = performSuspending(
            appDao.growthTrackerDaos().recordDao.database, false, true, ActionRunner2(swidUserId, 21)
        ) as Int

        val newCount = performSuspending(
            appDao.growthTrackerDaos().syncDao.database, false, true, ActionRunner2(swidUserId, 23)
        ) as Int

        if (updatedCount > 0) {
            Logger.debug("GrowthTracker.SyncWorker", null) { "marked $updatedCount untracked meta records for sync" }
        }

        if (newCount > 0) {
            Logger.debug("GrowthTracker.SyncWorker", null) { "added $newCount lastly updated records from content to meta" }
        }
    }

    suspend fun performSync(swidUserId: String): Boolean {
        // This call is read-only and runs outside a transaction; its result may be null and is
        // passed to service.sync unchanged.
        val startTimestamp = performSuspending(
            appDao.growthTrackerDaos().syncDao.database, true, false, ActionRunner2(swidUserId, 22)
        ) as Long?

        val records: List<GrowthTrackerRecord> = appDao.growthTrackerDaos().loadPendingRecords(swidUserId)
        Logger.debug("GrowthTracker.SyncWorker", null) { "collected records to sync" }

        if (records.isNotEmpty()) {
            Logger.debug("GrowthTracker.SyncWorker", null) { "puts: $records" }
        }

        // Only ApiError and ApiSuccess are handled; false from the error branch becomes
        // Result.retry in doWork.
        return when (val result = service.sync(startTimestamp, records)) {
            is ApiError -> {
                val error = result.cause
                Logger.error("GrowthTracker.SyncWorker", error) { "sync failed: $result" }
                false
            }

            is ApiSuccess<*> -> {
                Logger.debug("GrowthTracker.SyncWorker", null) { "sync succeeded" }

                if (records.isNotEmpty()) {
                    Logger.debug("GrowthTracker.SyncWorker", null) { "setting last updated values for successful updates" }
                    // All sent records are marked in one transaction, so either every one is
                    // marked or none is.
                    appDao.runInTransaction {
                        for (tracker in records) {
                            appDao.growthTrackerDaos().recordDao.markSynced(tracker)
                        }
                    }
                }

                val body = result.data as GrowthSyncResponse

                // Returned records are remapped to the local ids of what was sent before saving,
                // so saveEntries and saveRecord see the device's ids rather than the server's.
                updateLastSync(swidUserId, body.timestamp, body.records.map { withLocalIds(it, records) })
                true
            }
        }
    }

    suspend fun updateLastSync(
        swidUserId: String,
        timestamp: Long,
        records: List<GrowthTrackerRecord>
    ) {
        Logger.debug("GrowthTracker.SyncWorker", null) { "server returned ${records.size} results at $timestamp" }

        // Entries are saved before the history row, so a history row is written only after saving
        // returns without throwing.
        saveEntries(swidUserId, records)

        val lastSync = GrowthTrackerSyncHistoryEntity(swidUserId, timestamp)
        val id = appDao.growthTrackerDaos().syncDao.insert(lastSync)
        Logger.debug("GrowthTracker.SyncWorker", null) { "inserted last sync with id: $id" }
    }

    suspend fun saveEntries(swidUserId: String, recordsList: List<GrowthTrackerRecord>) {
        // tracked is keyed by record id; localIds maps each stored row's uuid to its row id and is
        // later looked up by measurement uuid.
        val tracked = appDao.growthTrackerDaos().loadTrackedTimestamps(swidUserId)
        val localIds = appDao.growthTrackerDaos().syncDao.getRecords(swidUserId).associate { it.uuid to it.id }
        val added = ArrayList<GrowthTrackerRecord>()

        // Known ids are updated inside this transaction, while unknown ones are only collected
        // here and written afterwards, outside it. For example, with replies A (id in tracked) and
        // B (not), A is updated and B's measurements go through the loop below.
        appDao.runInTransaction {
            for (updated in recordsList) {
                val oldValue = tracked[updated.id]
                if (oldValue != null) {
                    appDao.growthTrackerDaos().syncDao.update(swidUserId, updated)
                    Logger.debug("GrowthTracker.SyncWorker", null) { "updated record: ${updated.id}" }
                } else {
                    added.add(updated)
                }
            }
        }

        // A server record that matched none sent: its measurements are written, Synced, over the
        // device's row of the same Uuid, else inserted; one it marks deleted is removed instead.
        for (record in added) {
            // Absent measurements are skipped, so a record with only a weight writes or deletes
            // exactly one row.
            for (measure in listOfNotNull(record.weight, record.height, record.headSize).map { it.record }) {
                if (measure.syncStatus == SyncStatus2.Deleted) {
                    appDao.growthTrackerDaos().syncDao.deleteByDeviceId(measure.uuid)
                    continue
                }
                // A uuid with no stored row gets the id 0L.
                appDao.growthTrackerDaos().syncDao.saveRecord(
                    GrowthTrackerRecordEntity(
                        localIds[measure.uuid] ?: 0L, measure.uuid, swidUserId, measure.childId, measure.type, measure.value, measure.targetDate,
                        measure.dateCreated, measure.dateModified, measure.authenticationState, SyncStatus2.Synced,
                    )
                )
            }
            Logger.debug("GrowthTracker.SyncWorker", null) { "inserted record: ${record.id}" }
        }
    }

    /**
     * The server's [returned] record under the local ids of the record sent for the same child and
     * day (the sent record's id key, and each measurement's row id of the same type); unchanged when
     * none was sent for that day.
     */
    private fun withLocalIds(returned: GrowthTrackerRecord, sent: List<GrowthTrackerRecord>): GrowthTrackerRecord {
        // When several sent records share the same child and day, the first one wins.
        val local = sent.firstOrNull { it.childId == returned.childId && it.targetDate == returned.targetDate } ?: return returned
        fun matched(measure: RecordWithAdditionalData?, localMeasure: RecordWithAdditionalData?) =
            measure?.copy(record = measure.record.copy(dbId = localMeasure?.record?.dbId ?: 0L))
        return GrowthTrackerRecord(
            local.id, returned.userId, returned.childId, returned.childBirthdate, returned.targetDate, returned.age,
            matched(returned.weight, local.weight), matched(returned.height, local.height), matched(returned.headSize, local.headSize),
        )
    }

}
