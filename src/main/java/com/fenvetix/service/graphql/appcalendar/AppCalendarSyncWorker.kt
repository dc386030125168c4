package com.fenvetix.service.graphql.appcalendar

import com.fenvetix.database.withTransaction
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.gson.Gson
import unnamed.AbsentValue
import unnamed.ApiCalls
import unnamed.ApiError
import unnamed.ApiSuccess
import unnamed.AppCalendarService
import unnamed.AppCalendarServiceImpl
import unnamed.AppPreferences
import unnamed.AppPreferencesImpl
import unnamed.AppUtils2
import unnamed.Appointment
import unnamed.AppointmentPayload
import unnamed.CalendarDataEventsResponse
import unnamed.CalendarEntry
import unnamed.CalendarEventCursor
import unnamed.CalendarEventInput
import unnamed.CalendarEventsTransaction
import unnamed.CalendarSyncHistoryEntity
import unnamed.CoroutineLauncher
import unnamed.DaoProvider
import unnamed.DefaultDispatcher
import unnamed.SyncStatus
import unnamed.Logger2
import unnamed.MultiTypeAdapter2
import unnamed.Note
import unnamed.NotePayload
import unnamed.PresentValue
import unnamed.RequestBlock
import unnamed.Severity
import unnamed.SlotHolder2
import unnamed.Symptom
import unnamed.SymptomItemPayload
import unnamed.SymptomPayload
import unnamed.SyncState
import unnamed.UpsertCalendarEventsMutation
import unnamed.ActionRunner2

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
     * Dependencies come from the component slots. A slot holding the wrong type fails here with
     * ClassCastException, while the worker is being built.
     */
    init {
        val component =
            MultiTypeAdapter2.TYPE_TWENTY_SEVEN.getFirebaseComponent(applicationContext) as SlotHolder2
        service = component.topSlot.get() as AppCalendarService
        appDao = component.bottomSlot.get() as DaoProvider
        prefs = component.cornerSlot.get() as AppPreferences
    }

    /**
     * Any exception from the sync is logged and reported as Failed with Result.failure(), so
     * WorkManager does not retry this run.
     */
    override suspend fun doWork(): Result {
        CoroutineLauncher.updateState(
            (prefs as AppPreferencesImpl).appCalendarSyncState,
            SyncState.Running,
            null,
            6
        )

        val success = try {
            runSync()
        } catch (t: Throwable) {
            Logger2.error(TAG_NAME, t) { "Calendar sync failed" }
            false
        }

        CoroutineLauncher.updateState(
            (prefs as AppPreferencesImpl).appCalendarSyncState,
            if (success) SyncState.Synced else SyncState.Failed,
            null,
            6
        )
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

        return CoroutineLauncher.withContext(DefaultDispatcher.dispatcher) {
            // A non-null cause clears the user's stored sync state first. This runs before the
            // push, so the push only sees entries that remain afterwards.
            if (cause != null) {
                clearSyncState(userId)
            }
            // && short-circuits, so the pull only happens after every pending batch was accepted.
            pushPendingEvents(userId) && pullEvents(userId)
        }
    }

    suspend fun clearSyncState(userId: String) {
        AppUtils2.runInTransaction(
            appDao.calendarDao().entryDao.db, false, true, ActionRunner2(userId, 3)
        )

        AppUtils2.runInTransaction(
            appDao.calendarDao().syncHistoryDao.database, false, true, ActionRunner2(userId, 5)
        )
    }

    suspend fun pullEvents(userId: String): Boolean {
        // Null when the user has no sync history; it is passed as-is to each page request.
        val lastSyncedAt = AppUtils2.runInTransaction(
            appDao.calendarDao().syncHistoryDao.database, true, false, ActionRunner2(userId, 6)
        ) as Long?

        val requestParams = appDao.calendarDao().fetchEventCounts(userId)

        var cursor: CalendarEventCursor? = null
        // Always assigned, since the loop body runs at least once.
        var lastSyncTimestamp: Long
        do {
            var result = (service as AppCalendarServiceImpl).execute(lastSyncedAt, cursor, requestParams)
            // On an error response, try the same page once more
            if (result is ApiError) {
                result = (service as AppCalendarServiceImpl).execute(lastSyncedAt, cursor, requestParams)
            }

            // A second failure on a page returns without writing sync history, so the next run
            // repeats from the same lastSyncedAt. Pages already stored stay stored.
            val dataEvents = result.getOrNull() as CalendarDataEventsResponse? ?: return false
            cursor = dataEvents.nextCursor
            lastSyncTimestamp = dataEvents.timestamp
            val events = dataEvents.events

            Logger2.debug(TAG_NAME, null) { "Received ${events.size} calendar events" }

            if (events.isNotEmpty()) {
                appDao.withTransaction(CalendarEventsTransaction(events, this, null, 0))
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

    suspend fun pushPendingEvents(userId: String): Boolean {
        val pendingEvents = appDao.calendarDao().getPendingEvents(userId)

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
        val api = service as AppCalendarServiceImpl

        val inputs = batch.map { entry ->
            val uid = entry.uid
            val type = when (entry) {
                is Note -> "note"
                is Symptom -> "symptom"
                is Appointment -> "appointment"
            }
            val payload = when (entry) {
                is Note -> Gson().toJson(NotePayload(entry.text))
                is Symptom -> Gson().toJson(
                    SymptomPayload(
                        entry.date,
                        entry.items.map { item ->
                            val severity = when (item.severity) {
                                Severity.Present -> "present"
                                Severity.Mild -> "mild"
                                Severity.Moderate -> "moderate"
                                Severity.Severe -> "severe"
                            }
                            SymptomItemPayload(
                                item.id,
                                item.name,
                                item.frequency,
                                item.time,
                                item.notes,
                                severity,
                                item.date
                            )
                        }
                    )
                )
                is Appointment -> Gson().toJson(AppointmentPayload(entry.title, entry.details))
            }
            val updatedAt = PresentValue(entry.updatedAt.toDouble())
            // deletedAt is sent only for Deleted entries; otherwise the field is absent.
            val deletedAt = if (entry.status == SyncStatus.Deleted) entry.deletedAt.toDouble() else null
            val referenceId = entry.referenceId

            CalendarEventInput(
                uid,
                type,
                PresentValue(payload),
                updatedAt,
                if (deletedAt == null) AbsentValue else PresentValue(deletedAt),
                if (referenceId != null) PresentValue(referenceId) else AbsentValue
            )
        }

        // Send to server
        val result = ApiCalls.executeMutation(api, UpsertCalendarEventsMutation(inputs), RequestBlock(2, null, 0))

        // Local entries are written back only after the server accepted the whole batch. On any
        // other result they are left as they are.
        if (result !is ApiSuccess<*>) {
            return false
        }

        appDao.withTransaction(CalendarEventsTransaction(batch, this, null, 1))

        return true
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
