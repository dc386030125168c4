/*
 * Keeps alarm-driven calendar notifications for the member's active child in step with that child,
 * as a WorkManager coroutine worker. Each run injects its dependencies, ensures the notification
 * channel exists, and once (while the datastore flag asks for it) cancels alarms for every id in
 * the calendar_notification table. Then it either cancels only the stored alarms, or, when the
 * child id and birth date key differs from the stored key, cancels the stored alarms and schedules
 * fresh ones. Scheduling resolves each table row to a date through the StageMapper relative to the
 * birth date, keeps future dates set to hour 9, and sets an RTC_WAKEUP alarm whose intent carries
 * a prebuilt Notification for NotificationReceiver. The companion enqueues runs under one unique
 * work name and appends each to the existing chain, so runs execute one after another.
 */
package com.fenvetix.pregbaby.ui.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.database.getStringOrNull
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregbaby.persistence.Datastore
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper
import com.fenvetix.pregbaby.util.DateUtils
import com.fenvetix.pregbaby.util.SpanUtil
import com.fenvetix.pregbaby.utils.android.ApiLevel
import unnamed.Logger
import com.fenvetix.pregbaby.utils.kotlin.toCalendar
import com.fenvetix.pregnancytracker.R
import com.fenvetix.stagemapper.stageutil.resource.StageMapper

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.Calendar
import java.util.Date

/**
 * Schedule updates for notifications on active child.
 */
class CalendarNotificationsWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    /**
     * Filled by the inject call at the start of doWork; reading any of these injected fields
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var stageGenerator: StageMapper

    @Inject
    lateinit var application: PregBabyApplication

    @Inject
    lateinit var datastore: Datastore

    /**
     * Assigned in doWork before any helper runs, because cleanup, cancelNotifications and
     * scheduleNotification all use it.
     */
    private lateinit var alarmManager: AlarmManager

    /**
     * Set only by queryNotificationIds when the database cannot be opened, so cleanup can tell a
     * failed query from a table with no rows and keep its cleanup flag set.
     */
    private var idsQueryFailed = false

    /**
     * Returns failure when the alarm service is missing or when scheduling is requested with no
     * active child; every other path, including a skipped reschedule, returns success.
     */
    override suspend fun doWork(): Result {
        // Must run first: every later step reads the injected application and datastore.
        PregBabyApplication.getAppComponent().inject(this)

        // Precondition
        alarmManager = application.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
            ?: return Result.failure()

        // Inputs
        val initiator = inputData.getString(INPUT_INITIATOR) ?: "missing*"
        // Missing input defaults to false, which is what enqueueRescheduleWork relies on since it
        // never sets this key.
        val cancelOnly = inputData.getBoolean(INPUT_CANCEL_ONLY, false)
        Logger.debug(LOG_TAG) { "*START[$initiator]" }

        // Called on every run; re-creating a channel with an existing id keeps settings the user
        // has already changed.
        ensureNotificationChannel()
        // Database and alarm work is moved off the worker's calling context; cleanup runs before
        // any cancel or schedule so old alarms are gone first.
        withContext(Dispatchers.b()) {
            cleanup(initiator)
        }

        if (!cancelOnly) {
            // setup notifications for new child: cancel previous and schedule with new dueDate
            val activeChild = application.member?.activeChild
            if (activeChild == null) {
                Logger.warn(LOG_TAG) { "*DONE[$initiator]: no active child" }
                return Result.failure()
            }

            // The key changes when either the child id or its birth date string changes, e.g.
            // child id 7 gives "7:" followed by that birth date string, so switching child or
            // editing the date forces a reschedule.
            val newKey = "${activeChild.id}:${activeChild.birthDateString}"
            val prevKey = datastore.calendarNotificationsKey
            // An equal key means this child and date were already handled, so nothing is cancelled
            // or rescheduled.
            if (prevKey == newKey) {
                Logger.debug(LOG_TAG) { "*DONE[$initiator]: notifications already scheduled for $newKey" }
            } else {
                Logger.debug(LOG_TAG) { "doWork[$initiator]: schedule/reschedule $prevKey -> $newKey" }
                withContext(Dispatchers.b()) {
                    // Old alarms are cancelled before new ones are scheduled, so the stored ids
                    // are cleared before the new key and ids are written.
                    cancelNotifications(initiator)
                    scheduleNotifications(initiator, activeChild, newKey)
                }
                Logger.debug(LOG_TAG) { "*DONE[$initiator]: schedule new notifications for $newKey" }
            }
        } else {
            // cancel only: remove all scheduled notifications
            withContext(Dispatchers.b()) {
                // Clears the stored ids as well as the alarms, so a later reschedule starts from
                // nothing stored.
                cancelNotifications(initiator)
            }

            Logger.debug(LOG_TAG) { "*DONE[$initiator]: cancelOnly" }
        }
        return Result.success()
    }

    /**
     * @return timestamp (local) of suggested notification date with the hour set to 9 AM.
     */
    private fun parseNotificationTime(rawDate: String): Long? {
        // Any parse failure is logged and turned into null, which makes queryNotifications skip
        // that row instead of failing the whole run.
        val eventDate = try {
            DateUtils.parseDate(rawDate)
        } catch (e: Throwable) {
            Logger.error(LOG_TAG, e) { "Cannot parse notification date: $rawDate" }
            return null
        }

        // Only the hour field is replaced; minutes, seconds and milliseconds keep whatever the
        // parsed date carried.
        return toCalendar(eventDate.time).apply {
            set(Calendar.HOUR_OF_DAY, 9)
        }.timeInMillis
    }

    /**
     * Works from the ids stored at the last scheduling, not from the database table.
     */
    private fun cancelNotifications(initiator: String) {
        Logger.debug(LOG_TAG) { "cancelNotifications[$initiator]" }

        val notificationsManager =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        val notificationsIds = datastore.calendarNotificationIds
        notificationsIds.forEach { id ->
            Logger.debug(LOG_TAG) { "cancelNotifications[$initiator]: id=$id" }

            // The id is put in the intent data, so each id gives a distinct intent for the lookup,
            // even though every request code is 0.
            val intent = Intent(application, NotificationReceiver::class.java).apply {
                data = Uri.parse(id)
            }
            val pendingIntent = PendingIntent.getBroadcast(
                application,
                0,
                intent,
                pendingIntentFlags
            )
            // Uses the same flags as scheduling so the lookup builds a matching PendingIntent.
            alarmManager.cancel(pendingIntent)

            // remove it from notifications panel - in case it was already posted
            if (notificationsManager != null && id.toIntOrNull() != null) {
                // Non-numeric ids still have their alarm cancelled but cannot match a posted
                // notification, which is keyed by an Int.
                notificationsManager.cancel(id.toInt())
            }
        }
        // Cleared after the loop, so an exception midway leaves the remaining ids stored for the
        // next run.
        datastore.clearCalendarNotificationIds()
    }

    /**
     * Cancels the alarms of old notifications once, if a cleanup is required.
     */
    private fun cleanup(initiator: String) {
        val isCleanupRequired = datastore.isCalendarNotificationsCleanupRequired
        Logger.debug(LOG_TAG) { "cleanup[$initiator]: remove old notification alarms, isCleanupRequired=$isCleanupRequired" }
        if (!isCleanupRequired) {
            return
        }
        // An empty list from a query that succeeded still reaches the code below and clears the
        // flag; only a database failure returns early with the flag still set.
        val ids = queryNotificationIds()
        if (idsQueryFailed) {
            return
        }
        Logger.debug(LOG_TAG) { "cleanup[$initiator]: $ids" }
        // Ids are turned into strings to match the string form used elsewhere for alarm ids.
        ids.forEach { NotificationScheduler.cancelAlarm(application, alarmManager, it.toString()) }
        datastore.isCalendarNotificationsCleanupRequired = false
        Logger.debug(LOG_TAG) { "cleanup[$initiator]: cleanup is done" }
    }

    /**
     * Create a notification channel on api 26+.
     */
    private fun ensureNotificationChannel() {
        // NotificationChannel exists only from API 26, so older devices skip channel creation
        // entirely.
        if (!ApiLevel.supportsNotificationChannels()) {
            return
        }
        val name: CharSequence = application.getString(R.string.local_notifications)
        val mChannel = NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT)
        mChannel.apply {
            setShowBadge(true) /* displayed over launcher icon */
            enableLights(true)
        }
        (application.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
            ?.createNotificationChannel(mChannel)
    }

    /**
     * One row of calendar_notification resolved for the active child; timestamp is the alarm time
     * in epoch millis.
     */
    data class CalendarNotification(
        val id: Int,
        val title: String,
        val teaser: String,
        val stageMappingId: String,
        val targetUrl: String,
        val timestamp: Long
    )

    /**
     * Returns an empty list when the database cannot be opened or the query returns no cursor.
     */
    private fun queryNotifications(activeChild: ChildViewModel): List<CalendarNotification> {
        val db = try {
            DatabaseHelper.getInstance(application)?.writableDatabase
        } catch (e: Throwable) {
            Logger.error(LOG_TAG, e) { "createNotifications: cannot access db" }
            null
        } ?: return listOf()

        val projection = arrayOf(
            "notificationId",
            "title",
            "teaser",
            "stageMappingId",
            "targetUrl"
        )
        /**
         * Stage dates are computed from the child's birth date in millis.
         */
        val baseDate = activeChild.birthDate.time
        db.query(
            "calendar_notification",
            projection,
            null,
            null,
            null,
            null,
            null
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndex("notificationId")
            val titleColumn = cursor.getColumnIndex("title")
            val teaserColumn = cursor.getColumnIndex("teaser")
            val stageMappingColumn = cursor.getColumnIndex("stageMappingId")
            val targetUrlColumn = cursor.getColumnIndex("targetUrl")

            val result = mutableListOf<CalendarNotification>()
            // Rewinds before the first row so the loop below visits every row from the start.
            cursor.moveToPosition(-1)
            while (cursor.moveToNext()) {
                // obtain stage mapping id
                val stageMappingId = cursor.getStringOrNull(stageMappingColumn) ?: continue

                // obtain the stage of given child to fetch the notification date
                val stageInfo = stageGenerator.getStage(baseDate, stageMappingId) ?: continue
                val eventDate = stageInfo.date ?: continue
                // A row is dropped at any step that yields null: missing stage mapping id, no
                // stage, stage without a date, or a date that cannot be parsed.
                val timestamp = parseNotificationTime(eventDate) ?: continue

                // in case notification is expired: ignore it
                if (timestamp <= System.currentTimeMillis()) {
                    // Past or current times are skipped, since an alarm set in the past would fire
                    // at once.
                    continue
                }

                // obtain notification data
                if (cursor.isNull(idColumn)) continue
                // A null title, teaser or target URL also skips the row, because the continue
                // inside the argument list leaves before add is called.
                result.add(
                    CalendarNotification(
                        id = cursor.getInt(idColumn),
                        title = cursor.getStringOrNull(titleColumn) ?: continue,
                        teaser = cursor.getStringOrNull(teaserColumn) ?: continue,
                        stageMappingId = stageMappingId,
                        targetUrl = cursor.getStringOrNull(targetUrlColumn) ?: continue,
                        timestamp = timestamp
                    )
                )
            }

            return result
        }

        return listOf()
    }

    /**
     * Reads only the id column, so index 0 is that column; rows with a null id are left out.
     */
    private fun queryNotificationIds(): List<Int> {
        val db = try {
            DatabaseHelper.getInstance(application)?.writableDatabase
        } catch (e: Throwable) {
            Logger.error(LOG_TAG, e) { "createNotifications: cannot access db" }
            null
        } ?: run {
            // Marks the failure for cleanup before returning the empty list.
            idsQueryFailed = true
            return listOf()
        }

        val projection = arrayOf("notificationId")
        db.query(
            "calendar_notification",
            projection,
            null,
            null,
            null,
            null,
            null
        )?.use { cursor ->
            val result = mutableListOf<Int>()
            cursor.moveToPosition(-1)
            while (cursor.moveToNext()) {
                if (cursor.isNull(0)) continue
                result.add(cursor.getInt(0))
            }
            return result
        }

        return listOf()
    }

    private fun scheduleNotification(notification: CalendarNotification, initiator: String) {
        Logger.debug(LOG_TAG) { "scheduleNotification[$initiator]: \tdate= ${Date(notification.timestamp)}" }

        // The Notification is built now and carried in the intent, so its text and target are
        // fixed at scheduling time.
        val intent = NotificationReceiver.createIntent(
            application,
            notification.id,
            buildNotification(application, notification)
        )
        val operation = PendingIntent.getBroadcast(
            application,
            0,
            intent,
            pendingIntentFlags
        )
        // Indexed assignment calls AlarmManager.set; RTC_WAKEUP fires at wall-clock time and wakes
        // the device.
        alarmManager[AlarmManager.RTC_WAKEUP, notification.timestamp] = operation
    }

    /**
     * The key and ids are stored only after at least one alarm is set, so a run that schedules
     * nothing leaves the previous key and the next run compares again.
     */
    private fun scheduleNotifications(initiator: String, activeChild: ChildViewModel, key: String) {
        Logger.debug(LOG_TAG) { "scheduleNotifications[$initiator]: key=$key" }

        // if notifications are disabled, then stop here and exit
        if (!NotificationManagerCompat.from(application).a()) {
            Logger.debug(LOG_TAG) { "scheduleNotifications[$initiator]: notifications disabled - do nothing" }
            return
        }

        // Each returned entry is already in the future and has every field present.
        val notifications = queryNotifications(activeChild)
        Logger.debug(LOG_TAG) { "scheduleNotifications[$initiator]: ${notifications.size} notifications to schedule" }
        if (notifications.isEmpty()) {
            return
        }

        notifications.forEach { notification -> scheduleNotification(notification, initiator) }
        // Ids are stored as strings, the form cancelNotifications parses back with toIntOrNull.
        datastore.setCalendarNotifications(key, notifications.map { it.id.toString() })
    }

    companion object {
        const val CHANNEL_ID = "notificationChannel"

        /**
         * Computed once per process; FLAG_IMMUTABLE is added from API 23, while
         * FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent.
         */
        private val pendingIntentFlags: Int by lazy {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT
        }

        private const val LOG_TAG = "CalendarNotificationWorker"

        /**
         * ===================================================================
         * Scheduler
         * ===================================================================
         */
        private const val INPUT_CANCEL_ONLY = "INPUT_DATA.cancel_only"
        private const val INPUT_INITIATOR = "INPUT_DATA.initiator"

        /**
         * Create worker to be enqueued for scheduling.
         */
        fun enqueueRescheduleWork(appScope: Context, initiator: String) {
            // APPEND_OR_REPLACE below adds this run after any pending run under the same name, or
            // replaces the chain if the previous run failed or was cancelled.
            Logger.debug(LOG_TAG) { "-".repeat(80) + "\n*ENQUEUE[$initiator]" }

            // create worker
            val worker = OneTimeWorkRequestBuilder<CalendarNotificationsWorker>()
                .setInputData(
                    workDataOf(INPUT_INITIATOR to initiator)
                )
                .build()

            // enqueue as unique work
            WorkManager.getInstance(appScope).enqueueUniqueWork(
                "CalendarNotificationWorker",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                worker
            )
        }

        /**
         * Create worker to be enqueued for cancelling => don't schedule notifications; remove them all.
         */
        fun enqueueCancelWork(appScope: Context, initiator: String) {
            // Same unique name as enqueueRescheduleWork, so cancel and reschedule runs are ordered
            // among themselves.
            Logger.debug(LOG_TAG) { "-".repeat(80) + "\n*ENQUEUE[$initiator]" }

            // create worker
            val worker = OneTimeWorkRequestBuilder<CalendarNotificationsWorker>()
                .setInputData(
                    workDataOf(
                        INPUT_CANCEL_ONLY to true,
                        INPUT_INITIATOR to initiator
                    )
                )
                .build()

            // enqueue as unique work
            WorkManager.getInstance(appScope).enqueueUniqueWork(
                "CalendarNotificationWorker",
                ExistingWorkPolicy.APPEND_OR_REPLACE,
                worker
            )
        }

        /**
         * Used by scheduleNotification when an alarm is set, so the result travels inside the
         * alarm intent.
         */
        fun buildNotification(
            context: Context,
            notification: CalendarNotification
        ): Notification {
            // Title and teaser are stored as HTML and turned into plain text before display.
            val title = SpanUtil.fromHtml(notification.title).toString()
            val teaser = SpanUtil.fromHtml(notification.teaser).toString()
            // expanded style with the teaser and the title
            val longText = NotificationCompat.c()
                .h(teaser)
                .i(title)

            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .n(title)
                .m(teaser)
                .C(R.drawable.ic_bc)
                .j(ContextCompat.getColor(context, R.color.accent))
                .g(true)
                .B(true)
                .K(notification.timestamp)
                .setStyle(longText)

            // create 'main' pending intent - opens deeplink from notification
            val intent = Intent(Intent.ACTION_VIEW).apply {
                // Tapping the notification opens the target URL with an ACTION_VIEW activity
                // intent.
                data = Uri.parse(notification.targetUrl)
            }
            builder.l(
                PendingIntent.getActivity(
                    context,
                    0,
                    intent,
                    pendingIntentFlags
                )
            )

            // color and notification light
            val color = ContextCompat.getColor(context, R.color.primary)
            builder.j(color)
            // color, on-time ms, off-time millis
            builder.setLights(color, 1000, 1000)

            // Lights blink with the primary color, one second on and one second off.
            return builder.build()
        }
    }
}
