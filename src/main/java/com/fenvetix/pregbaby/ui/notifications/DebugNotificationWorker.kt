/*
 * Runs as a WorkManager job that posts one pregnancy or baby calendar notification on demand. It
 * loads every row of the calendar_notification table, then derives today's stage day for the
 * member's active child and the first stage day of the following week. The row whose
 * stageMappingId matches that next-week day is posted under id 0. When any step yields nothing,
 * the first row is posted under a random id instead. The injected fields are filled in init, so
 * every getter and doWork can rely on them.
 */
package com.fenvetix.pregbaby.ui.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper
import com.fenvetix.pregbaby.ui.notifications.CalendarNotificationService.NotificationRow
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil
import com.fenvetix.pregnancytracker.R
import com.fenvetix.stagemapper.stageutil.dto.StageDay
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator
import java.util.Date
import javax.inject.Inject

class DebugNotificationWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {

    @Inject
    lateinit var application: PregBabyApplication

    @Inject
    lateinit var stageGenerator: StageGenerator

    init {
        // Injecting in init sets the lateinit fields before doWork runs; reading either one
        // earlier would throw UninitializedPropertyAccessException.
        PregBabyApplication.getAppComponent().inject(this)
    }

    private val currentChild: ChildViewModel?
        get() = application.member?.activeChild

    /**
     * Recomputed on every read for the current date; null when there is no member or no active
     * child.
     */
    private val stageDay: StageDay?
        get() = currentChild?.let { child ->
            stageGenerator.getTodaysStageDay(
                child.birthDate,
                child.phaseName,
                application.getString(R.string.content_locale),
                BCDateTimeFormatUtil.getStorageDateString(Date()),
            )
        }

    // Next stage day, only for pregnancy weeks below 40 and baby weeks below 47
    private fun stageDayForNotification(stageDay: StageDay): StageDay? =
        currentChild?.let { child ->
            when {
                // A phase name other than preg or baby always falls through to null, so the worker
                // uses the fallback path.
                child.phaseName == "preg" && stageDay.phaseWeekIndex.toInt() < 40 -> stageGenerator.getNextWeeksFirstStageDay(
                    child.birthDate,
                    child.phaseName,
                    application.getString(R.string.content_locale),
                    stageDay.referenceDate,
                )

                child.phaseName == "baby" && stageDay.phaseWeekIndex.toInt() < 47 -> stageGenerator.getNextWeeksFirstStageDay(
                    child.birthDate,
                    child.phaseName,
                    application.getString(R.string.content_locale),
                    stageDay.referenceDate,
                )

                else -> null
            }
        }

    private fun findMatchingNotification(
        notifications: List<NotificationRow>,
        stageDay: StageDay,
    ): Notification? {
        // If several rows share a stageMappingId, only the first one read is used; no match gives
        // null.
        return notifications.firstOrNull { it.stageMappingId == stageDay.stageMappingId }
            ?.run { buildNotification }
    }

    /**
     * Builds a fresh notification stamped with the current time on every access.
     */
    private val NotificationRow.buildNotification: Notification
        get() = CalendarNotificationService.buildNotification(application, this, Date().time)

    private val calendarNotifications: List<NotificationRow>
        get() {
            val notificationRows = mutableListOf<NotificationRow>()
            // All-null query arguments select every column and row; use closes the cursor even
            // when the loop adds nothing.
            DatabaseHelper.getInstance(application).writableDatabase
                ?.query(
                    "calendar_notification",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )
                .use { cursor ->
                    if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                        // do-while after moveToFirst ensures the first row is added before
                        // advancing.
                        do {
                            notificationRows.add(NotificationRow(cursor))
                        } while (cursor.moveToNext())
                    }
                }
            return notificationRows
        }

    override fun doWork(): Result {
        val notifications = calendarNotifications
        // An empty table ends the job as failed without posting anything.
        if (notifications.isEmpty()) return Result.failure()

        val notificationManager =
            application.getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager?

        val notification = stageDay
            ?.let { stageDayForNotification(it) }
            ?.let { findMatchingNotification(notifications, it) }
        // This branch covers a missing child, a week at or past its limit (for example pregnancy
        // week 40), and a missing matching row; the random id 1..10 means repeated runs may
        // replace or stack these notifications.
        if (notification == null) {
            notificationManager?.notify((1..10).random(), notifications[0].buildNotification)
        } else {
            // The fixed id 0 makes each matched notification replace the previous matched one.
            notificationManager?.notify(
                0,
                notification,
            )
        }

        return Result.success()
    }

    companion object
}
