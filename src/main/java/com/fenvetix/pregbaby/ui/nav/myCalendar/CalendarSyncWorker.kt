/*
 * Runs a WorkManager job that reconciles one user's calendar events between the local database and
 * a GraphQL backend. enqueue schedules a single named job carrying the user id and cause. doWork
 * runs the local delete step, then uploads pending events in chunks, and pages through server
 * changes only if every chunk uploads. Both phases retry a failed request once. The stored sync
 * date moves only after the last page is applied.
 */
package com.fenvetix.pregbaby.ui.nav.myCalendar

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.fenvetix.pregbaby.PregBabyApplication
import unnamed.Logger
import javax.inject.Inject
import jd.DailyReadsResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.fenvetix.pregbaby.api.service.GraphqlService
import r6.AppDao
import rd.DynamoDbResult
import u6.CalendarData.CalendarEvent
import u6.SyncState
import u6.withStatus
import ud.EventsCursor

class CalendarSyncWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var graphqlService: GraphqlService

    @Inject
    lateinit var appDao: AppDao

    override suspend fun doWork(): Result {
        // Injection must come before any use of graphqlService or appDao; otherwise the lateinit
        // fields throw on first access.
        PregBabyApplication.getAppComponent().inject(this)
        // Without a user id the job fails at once, before touching the database or network.
        val userId = inputData.getString(USER_ID) ?: return Result.failure()
        val cause = inputData.getString(CAUSE)

        Logger.d(TAG) { "start sync for user id: $userId, $cause" }
        val workResult = withContext(Dispatchers.IO) {
            // The mark call runs before the delete call, and both run before the upload, so the
            // upload query reads rows as these two calls leave them.
            deleteUserEventsInternal(userId)

            val uploadToApiResult = uploadAllEventsInternal(userId)
            // Download runs only after a full upload; any upload failure skips it entirely.
            when (uploadToApiResult) {
                is Result.Success -> {
                    val syncFromApiResult = syncUserEventsInternal(userId)
                    when (syncFromApiResult) {
                        is Result.Success -> {
                            Logger.d(TAG) { "end sync for user id: $userId, $cause" }
                            Result.success()
                        }
                        else -> {
                            Logger.w(TAG) { "Cannot download events, for user id: $userId, $cause" }
                            Result.failure()
                        }
                    }
                }
                else -> {
                    Logger.w(TAG) { "Cannot upload events, for user id: $userId, $cause" }
                    Result.failure()
                }
            }
        }
        return workResult
    }

    private suspend fun deleteUserEventsInternal(userId: String) {
        appDao.dao().markUserEventsDeleted(userId)
        appDao.dao().deleteUserEvents(userId)
    }

    private suspend fun syncUserEventsInternal(userId: String): Result {
        val lastSyncDate = appDao.dao().getLastSyncDate(userId)
        val versions = appDao.dao().getSyncedVersions(userId)
            .associate { it.eventId to it.version }

        var lastEvaluatedKey: EventsCursor? = null

        // Pages repeat while the server returns a cursor; a null cursor ends the loop.
        do {
            var response = graphqlService.fetchEvents(lastSyncDate, lastEvaluatedKey, versions)

            // One retry when the first request fails
            if (response is DailyReadsResource.Error)
                response = graphqlService.fetchEvents(lastSyncDate, lastEvaluatedKey, versions)

            // A response with no data, even after the retry, fails the job. Pages already written
            // stay committed, and the old sync date is kept, so the next run fetches from that
            // date again.
            val data = response.data ?: return Result.failure()
            val nextKey = toCalendarEvent(data.lastEvaluatedKey)
            val nextSyncDate = data.syncDate
            val events = data.events

            lastEvaluatedKey = nextKey

            if (events.isNotEmpty()) {
                appDao.withTransaction {
                    events.forEach { event ->
                        if (event.status == SyncState.Deleted) {
                            // An id above zero marks a row already stored locally. A deleted event
                            // without such an id is skipped, and a live one is inserted.
                            if (event.id > 0) {
                                appDao.dao().deleteEvent(event)
                            }
                        } else {
                            if (event.id > 0)
                                appDao.dao().updateEvent(event)
                            else
                                appDao.dao().insertEvent(event)
                        }
                    }
                }
            }

            // The sync date is saved only on the final page, and only when the server sent one.
            if (lastEvaluatedKey == null) {
                nextSyncDate?.let {
                    appDao.dao().setLastSyncDate(userId, it)
                }
            }
        } while (lastEvaluatedKey != null)

        return Result.success()
    }

    /**
     * Either a null key object or a null inner key yields null, which stops paging.
     */
    private fun toCalendarEvent(lastEvaluatedKey: DynamoDbResult.LastEvaluatedKey?): EventsCursor? {
        return lastEvaluatedKey?.key?.let {
            EventsCursor(it.partitionKey, it.sortKey, it.indexKey)
        }
    }

    private suspend fun uploadAllEventsInternal(userId: String): Result {
        val calendarEvents: List<CalendarEvent> =
            appDao.dao().getEventsToUpload(userId)

        if (calendarEvents.isEmpty()) {
            return Result.success()
        }

        // Upload in chunks of 25, retrying each failed chunk once
        for (events in calendarEvents.chunked(25)) {
            var result = uploadEventChunkInternal(events)
            if (result !is Result.Success) {
                result = uploadEventChunkInternal(events)
                if (result !is Result.Success) {
                    return Result.failure()
                }
            }
        }

        return Result.success()
    }

    private suspend fun uploadEventChunkInternal(events: List<CalendarEvent>): Result {
        val response = graphqlService.uploadEvents(events)
        if (response !is DailyReadsResource.Success) {
            return Result.failure()
        }

        // Local rows change only after the server accepts the chunk. Deleted events are removed,
        // and the rest are rewritten with Synced status.
        appDao.withTransaction {
            events.forEach { event ->
                if (event.status == SyncState.Deleted) {
                    appDao.dao().deleteEvent(event)
                } else {
                    appDao.dao().updateEvent(
                        event.withStatus(SyncState.Synced)
                    )
                }
            }
        }

        return Result.success()
    }

    companion object Scheduler {

        fun enqueue(
            context: Context,
            userId: String,
            cause: String
        ) {
            val data = Data.Builder()
                .putString(USER_ID, userId)
                .putString(CAUSE, cause)
                .build()

            val request = OneTimeWorkRequestBuilder<CalendarSyncWorker>()
                .setInputData(data)
                .build()

            // All users share the one job name TAG. REPLACE cancels any pending or running sync
            // and starts this request in its place.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(TAG, ExistingWorkPolicy.REPLACE, request)
        }

        private const val USER_ID = "EXTRA.user_id"
        private const val CAUSE = "EXTRA.cause"
        private const val TAG = "CalendarSyncWorker"
    }
}
