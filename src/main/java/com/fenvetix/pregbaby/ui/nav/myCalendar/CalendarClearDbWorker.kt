/*
 * Deletes one user's calendar events and calendar days from the local database as background
 * WorkManager work. Callers use enqueue, which stores the user id under "user_id", and doWork
 * reads it back under the same key, so both places must keep that key in step.
 */
package com.fenvetix.pregbaby.ui.nav.myCalendar

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.fenvetix.pregbaby.PregBabyApplication
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import r6.AppDao

class CalendarClearDbWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var appDao: AppDao

    override suspend fun doWork(): Result {
        // WorkManager builds this worker, so appDao has to be injected here before first use, or
        // the lateinit access throws.
        PregBabyApplication.getAppComponent().inject(this)
        // A request without a user id ends as failure and deletes nothing.
        val userId = inputData.getString("user_id") ?: return Result.failure()
        // Both deletes run off the caller's thread, events first and then days, and success is
        // returned only after both calls return.
        return withContext(Dispatchers.IO) {
            appDao.calendarDao().deleteEventsByUser(userId)
            appDao.calendarDao().deleteDaysByUser(userId)
            Result.success()
        }
    }

    companion object {
        @JvmStatic
        fun enqueue(context: Context, userId: String) {
            val data = workDataOf("user_id" to userId)
            val work = OneTimeWorkRequestBuilder<CalendarClearDbWorker>().setInputData(data).build()
            WorkManager.getInstance(context).enqueue(work)
        }
    }
}
