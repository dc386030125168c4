/*
 * Moves calendar notifications out of the legacy calendar_notification table into FenvetixDatabase
 * as a one-shot background job. enqueue schedules one run, and doWork moves to the IO dispatcher
 * and calls migrateNotifications. That method reads every row through readNotifications, inserts
 * each through the calendar notification DAO and drops the legacy table, all within one
 * transaction on the legacy database. Failures are logged at warning level and end the work
 * without a retry.
 */
package com.fenvetix.pregbaby.persistence.provider

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.fenvetix.database.FenvetixDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger
import notification.CalendarNotification

/**
 * Copies the legacy calendar notifications into FenvetixDatabase, then drops the legacy table.
 */
internal class UserStageNotificationMigrationWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        try {
            migrateNotifications()
            Result.success()
        } catch (e: Throwable) {
            Logger.w(TAG, e) { "Cannot migrate notifications" }
            Result.failure()
        }
    }

    private fun migrateNotifications() {
        val dbHelper = DatabaseHelper.getInstance(applicationContext)
        val db = dbHelper.writableDatabase
        try {
            // If reading or any insert throws, setTransactionSuccessful is never reached.
            // endTransaction then rolls back and the DROP is undone, so the legacy table stays in
            // place.
            db.beginTransaction()
            val calendarNotifications = readNotifications(db)
            val database = FenvetixDatabase.getInstance(applicationContext)
            calendarNotifications.forEach { calendarNotification ->
                database.calendarNotificationDao()
                        .insert(calendarNotification.copy(id = 0))
            }
            db.execSQL("DROP TABLE IF EXISTS calendar_notification")
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun readNotifications(db: SQLiteDatabase): List<CalendarNotification> {
        // Queries all rows in full. A null cursor gives an empty list, after which the table is
        // still dropped.
        val cursor = db.query("calendar_notification", arrayOf(
                "notificationId",
                "title",
                "teaser",
                "stageMappingId",
                "targetUrl"),
                null, null, null, null, null) ?: return emptyList()
        return cursor.use {
            // Column indexes are looked up once before the loop, since the fixed projection makes
            // them the same for every row.
            val notificationIdCol = cursor.getColumnIndex("notificationId")
            val stageMappingIdCol = cursor.getColumnIndex("stageMappingId")
            val titleCol = cursor.getColumnIndex("title")
            val teaserCol = cursor.getColumnIndex("teaser")
            val targetUrlCol = cursor.getColumnIndex("targetUrl")
            mutableListOf<CalendarNotification>().apply {
                cursor.moveToPosition(-1)
                while (cursor.moveToNext()) {
                    val notificationId = if (cursor.isNull(notificationIdCol)) null else cursor.getLong(notificationIdCol)
                    // stageMappingId is read as a string, unlike the numeric notificationId.
                    val stageMappingId = if (cursor.isNull(stageMappingIdCol)) null else cursor.getString(stageMappingIdCol)
                    val title = if (cursor.isNull(titleCol)) null else cursor.getString(titleCol)
                    val teaser = if (cursor.isNull(teaserCol)) null else cursor.getString(teaserCol)
                    val targetUrl = if (cursor.isNull(targetUrlCol)) null else cursor.getString(targetUrlCol)
                    // Rows missing any of the five values are left out, so only fully filled rows
                    // reach the new database.
                    if (notificationId == null || stageMappingId == null || title == null || teaser == null || targetUrl == null) continue else {
                        add(CalendarNotification(notificationId = notificationId, stageMappingId = stageMappingId, title = title, teaser = teaser, targetUrl = targetUrl))
                    }
                }
            }
        }
    }

    companion object {

        private const val TAG = "UserStageNotificationMigrationWorker"

        /**
         * Enqueues the migration work
         */
        fun enqueue(context: Context) {
            // Each call enqueues a new unnamed request, so calling it twice schedules two runs.
            WorkManager.getInstance(context).enqueue(
                    OneTimeWorkRequest.Builder(UserStageNotificationMigrationWorker::class.java).build()
            )
        }

    }

}
