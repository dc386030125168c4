package com.fenvetix.service.graphql.appcalendar

import com.fenvetix.database.withTransaction
import android.content.Context
import androidx.room.util.performSuspending
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AbsentValue
import unnamed.ActionRunner2
import unnamed.ApiError
import unnamed.ApiSuccess
import unnamed.App
import unnamed.AppCalendarService
import unnamed.AppDataEventBase
import unnamed.AppPreferences
import unnamed.Appointment
import unnamed.AppointmentPayload
import unnamed.CalendarDataEventsResponse
import unnamed.CalendarEntry
import unnamed.CalendarEventCursor
import unnamed.CalendarSyncHistoryEntity
import unnamed.DaoProvider
import unnamed.Logger2
import unnamed.Note
import unnamed.NotePayload
import unnamed.PresentValue
import unnamed.Symptom
import unnamed.SymptomItemJson
import unnamed.SymptomPayload
import unnamed.SyncState
import unnamed.SyncStatus

/**
 * Syncs one user's calendar by pushing pending local entries first, then pulling server events
 * page by page.
 */
class AppCalendarSyncWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    lateinit var service: AppCalendarService

    lateinit var appDao: DaoProvider

    lateinit var prefs: AppPreferences

    /**
     * Dependencies come from the app's graph (App.appComponent) while WorkManager builds the
     * worker, so the graph must exist by then.
     */
    init {
        val component = App.appComponent
        service = component.appCalendarServiceProvider.get()
        appDao = component.providerQ.get() as DaoProvider
        prefs = component.providerC.get() as AppPreferences
    }

    /**
     * Any exception from the sync is logged and reported as Failed with Result.failure(), so
     * WorkManager does not retry this run.
     */
    override suspend fun doWork(): Result {
        prefs.appCalendarSyncState.set(SyncState.Running)

        val success = try {
            runSync()
        } catch (t: Throwable) {
            Logger2.error(TAG_NAME, t) { "Calendar sync failed" }
            false
        }

        prefs.appCalendarSyncState.set(if (success) SyncState.Synced else SyncState.Failed)
        return if (success) Result.success() else Result.failure()
    }

    suspend fun runSync(): Boolean {
        val userId = inputData.getString(INPUT_USER_ID)
        // Without a user id nothing is synced and the work fails.
        if (userId.isNullOrEmpty()) {
            return false
        }

        val cause = inputData.getString(EXTRA_CAUSE)

        Logger2.debug(TAG_NAME, null) { "Starting calendar sync for user $userId, cause: $cause" }

        return withContext(Dispatchers.IO) {
            // A non-null cause clears the stored sync state of other users first. This runs before
            // the push, so the push only sees entries that remain afterwards.
            if (cause != null) {
                clearSyncState(userId)
            }
            // && short-circuits, so the pull only happens after every pending batch was accepted.
            pushPendingEvents(userId) && pullEvents(userId)
        }
    }

    suspend fun clearSyncState(userId: String) {
        performSuspending(
            appDao.calendarDao().database.database, false, true, ActionRunner2(userId, 3)
        )

        performSuspending(
            appDao.calendarDao().syncHistoryDao.database, false, true, ActionRunner2(userId, 5)
        )
    }

    suspend fun pullEvents(userId: String): Boolean {
        // Null when the user has no sync history; it is passed as-is to each page request.
        val lastSyncedAt = performSuspending(
            appDao.calendarDao().syncHistoryDao.database, true, false, ActionRunner2(userId, 6)
        ) as Long?

        val localIds = appDao.calendarEventDao().getLocalIds(userId)

        var cursor: CalendarEventCursor? = null
        // Always assigned, since the loop body runs at least once.
        var lastSyncTimestamp: Long
        do {
            var result = service.execute(lastSyncedAt, cursor, localIds)
            // On an error response, try the same page once more
            if (result is ApiError) {
                result = service.execute(lastSyncedAt, cursor, localIds)
            }

            // A second failure on a page returns without writing sync history, so the next run
            // repeats from the same lastSyncedAt. Pages already stored stay stored.
            val dataEvents = (result as? ApiSuccess<*>)?.data as CalendarDataEventsResponse? ?: return false
            cursor = dataEvents.nextCursor
            lastSyncTimestamp = dataEvents.timestamp
            val events = dataEvents.events.filterIsInstance<CalendarEntry>()

            Logger2.debug(TAG_NAME, null) { "Received ${events.size} calendar events" }

            if (events.isNotEmpty()) {
                appDao.withTransaction { storeEvents(events) }
            }
        } while (cursor != null)

        // Written only after the last page (null cursor), using that final page's timestamp.
        appDao.calendarDao().syncHistoryDao.insert(
            CalendarSyncHistoryEntity(
                userId,
                lastSyncTimestamp
            )
        )
        return true
    }

    /**
     * Stores entries as the server now has them: a Deleted one is removed locally, any other
     * replaces the stored row of its id, or is added when there is none.
     */
    suspend fun storeEvents(events: List<CalendarEntry>) {
        val dao = appDao.calendarEventDao()
        for (entry in events) {
            if (entry.syncStatus == SyncStatus.Deleted) {
                dao.delete(entry)
            } else if (entry.id == 0L || dao.update(entry) == 0) {
                dao.insert(entry)
            }
        }
    }

    suspend fun pushPendingEvents(userId: String): Boolean {
        val pendingEvents = appDao.calendarEventDao().getPendingEvents(userId)

        Logger2.debug(TAG_NAME, null) { "Found ${pendingEvents.size} pending calendar events" }

        // Nothing to push still counts as success, so the pull runs.
        if (pendingEvents.isEmpty()) {
            return true
        }

        // For example, 60 pending entries go out as 25, 25 and 10. Each batch gets two attempts. A
        // failing batch stops the rest, while earlier accepted batches have already been written
        // back locally.
        for (batch in pendingEvents.chunked(SYNC_BATCH_SIZE)) {
            // If initial push failed, try one more time
            if (!sendEvents(batch) && !sendEvents(batch)) {
                return false
            }
        }

        return true
    }

    suspend fun sendEvents(batch: List<CalendarEntry>): Boolean {
        val inputs = batch.map { entry ->
            val type = when (entry) {
                is Note -> "note"
                is Symptom -> "symptom"
                is Appointment -> "appointment"
            }
            val payload = when (entry) {
                is Note -> Gson().toJson(NotePayload(entry.text))
                is Symptom -> Gson().toJson(
                    SymptomPayload(
                        entry.text,
                        entry.symptomItems.map { item ->
                            SymptomItemJson(
                                item.id,
                                item.name,
                                item.order,
                                item.url,
                                item.iconUrl,
                                item.severity.name.lowercase(),
                                item.note
                            )
                        }
                    )
                )
                is Appointment -> Gson().toJson(AppointmentPayload(entry.appointmentType, entry.appointmentNote))
            }
            val targetDate = PresentValue<Double?>(entry.targetDateUtc.toDouble())
            // deleteDate is sent only for Deleted entries (the time of the delete, its last
            // change); otherwise the field is absent.
            val deletedAt = if (entry.syncStatus == SyncStatus.Deleted) entry.dateModified.toDouble() else null
            val childId = entry.childId

            AppDataEventBase(
                entry.uid,
                type,
                PresentValue<String?>(payload),
                targetDate,
                if (deletedAt == null) AbsentValue else PresentValue(deletedAt),
                if (childId != null) PresentValue(childId) else AbsentValue
            )
        }

        // Send to server
        val result = service.upsert(inputs)

        // Local entries are written back only after the server accepted the whole batch. On any
        // other result they are left as they are.
        if (result !is ApiSuccess<*>) {
            return false
        }

        appDao.withTransaction { markSynced(batch) }

        return true
    }

    /**
     * After an accepted push, entries still stored as they were sent: Deleted ones are removed,
     * the others stored as Synced.
     */
    suspend fun markSynced(batch: List<CalendarEntry>) {
        val dao = appDao.calendarEventDao()
        val userId = inputData.getString(INPUT_USER_ID) ?: return
        val current = dao.getPendingEvents(userId)
        for (entry in batch) {
            // Changed locally since it was sent; it stays pending for the next sync.
            if (entry !in current) continue
            when (entry) {
                is Note -> if (entry.syncStatus == SyncStatus.Deleted) dao.delete(entry) else dao.update(entry.copy(syncStatus = SyncStatus.Synced))
                is Symptom -> if (entry.syncStatus == SyncStatus.Deleted) dao.delete(entry) else dao.update(entry.copy(syncStatus = SyncStatus.Synced))
                is Appointment -> if (entry.syncStatus == SyncStatus.Deleted) dao.delete(entry) else dao.update(entry.copy(syncStatus = SyncStatus.Synced))
            }
        }
    }

    companion object {
        private const val TAG_NAME = "CalendarSyncWorker"

        private const val INPUT_USER_ID = "INPUT.user_id"
        private const val EXTRA_CAUSE = "EXTRA.cause"

        /**
         * Maximum number of entries sent in one upsert mutation.
         */
        private const val SYNC_BATCH_SIZE = 25

        /**
         * Queues a sync of [userId]'s calendar; [cause] (insert, update, soft delete ...) goes with
         * it for the log. A sync queued while one runs follows it, so no local change is left unsent.
         */
        @JvmStatic
        fun enqueue(context: Context, userId: String, cause: String) {
            val request = OneTimeWorkRequest.Builder(AppCalendarSyncWorker::class.java)
                .setInputData(
                    Data.Builder()
                        .putString(INPUT_USER_ID, userId)
                        .putString(EXTRA_CAUSE, cause)
                        .build()
                )
                .build()
            WorkManager.getInstance(context)
                .enqueueUniqueWork("$TAG_NAME.$userId", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
        }
    }
}
