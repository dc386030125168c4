/*
 * Keeps alarm-based milestone notifications in step with the user's active child. doWork checks in
 * order that system notifications are on, that the milestones opt-in is set and that an
 * AlarmManager exists. It then either only cancels, or compares a "childId:birthdate" key with the
 * stored one and, on a change, cancels the old alarms before scheduling new ones. Scheduling turns
 * database milestone items into 9:00 timestamps, builds each notification and hands it to
 * NotificationReceiver through a broadcast alarm. The stored key and id set written after
 * scheduling are what cancelling reads back, so the two must stay paired.
 */
package com.fenvetix.pregbaby.ui.notifications

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fenvetix.pregnancytracker.R
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.App
import unnamed.ItemListLoader
import unnamed.BabyProfileUtils
import unnamed.CommonUtils
import unnamed.AppPreferences
import unnamed.UserChild
import unnamed.DaoProvider
import unnamed.DeepLinkUtils
import unnamed.Logger
import unnamed.MiscHelpers
import unnamed.NotificationType
import unnamed.ProfileRepository
import unnamed.StageNotification
import unnamed.StringUtils
import unnamed.WeekRangeResolver

class UserStageNotificationsWorker(context: Context, workerParams: WorkerParameters)
    : CoroutineWorker(context, workerParams) {

    /**
     * Used only for the enabled check in doWork; scheduleNotifications makes its own local of the
     * same name, which hides this field.
     */
    val notificationHelper = NotificationManagerCompat.from(context.applicationContext)

    /**
     * These injected fields are filled by App.appComponent.inject(this) at the start of doWork,
     * and reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var repository: ProfileRepository

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var stageGenerator: WeekRangeResolver

    @Inject
    lateinit var appDao: DaoProvider

    /**
     * Assigned in doWork; the cancel and schedule paths both use it, so they may only run after
     * that assignment.
     */
    lateinit var alarmManager: AlarmManager

    override suspend fun doWork(): Result {
        App.appComponent.inject(this)

        if (!notificationHelper.areNotificationsEnabled()) {
            Logger.i(TAG) { "Canceling stage transition notifications, because notifications are disabled" }
            return Result.failure()
        }

        if (!prefs.notificationsIsMilestonesAndMoreEnabled.getBlocking()) {
            Logger.i(TAG) { "Canceling stage transition notifications, because user did not opt in" }
            return Result.failure()
        }

        this.alarmManager = applicationContext.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return Result.failure()

        // Defaults to false; schedule() in the companion sets no input data, so only a request
        // built elsewhere can ask for cancel-only.
        val cancelOnly = inputData.getBoolean(KEY_CANCEL_ONLY, false)
        Logger.d(TAG, null) { "Attempting to update stage transition notifications..." }

        if (cancelOnly) {
            withContext(Dispatchers.IO) {
                cancelScheduledNotifications()
            }
            Logger.d(TAG, null) { "Upcoming notifications cancelled!" }
            return Result.success()
        }

        // No stored user or no active child ends the run as a failure and leaves any existing
        // alarms in place.
        val pregnancy = withContext(Dispatchers.IO) {
            repository.fetchCurrentUser()?.let { BabyProfileUtils.getActiveChild(it) }
        } ?: run {
            Logger.i(TAG) { "No pregnancy, stopping worker" }
            return Result.failure()
        }
        // For childId 42 the key is "42:" followed by the birthdate, so a run for the same child
        // and birthdate reschedules nothing, even if the milestone items have changed.
        val state = "${pregnancy.childId}:${pregnancy.birthdate}"
        val oldState = prefs.notificationsScheduleKey.getBlocking()
        if (oldState == state) {
            Logger.d(TAG, null) { "Notifications for state $state are already scheduled" }
            return Result.success()
        }
        Logger.d(TAG, null) { "Update notifications state: old $oldState, new $state" }
        // Cancelling first removes the previous state's alarms by their stored ids and clears both
        // preferences, so the new schedule fully replaces the old one.
        withContext(Dispatchers.IO) {
            cancelScheduledNotifications()
            scheduleNotifications(pregnancy, state)
        }
        Logger.d(TAG, null) { "Upcoming notifications scheduled for state $state" }
        return Result.success()
    }

    private suspend fun scheduleNotifications(pregnancy: UserChild, state: String) {
        Logger.d(TAG, null) { "Scheduling notifications for state $state" }
        val notificationHelper = NotificationManagerCompat.from(applicationContext)
        if (!notificationHelper.areNotificationsEnabled()) {
            Logger.d(TAG, null) { "Canceling stage transition notifications, because notifications are disabled" }
            return
        }
        val upcomingMilestones = loadUpcomingMilestones(pregnancy)
        Logger.d(TAG, null) { "loadUpcomingMilestones: $upcomingMilestones" }
        // Returning here skips storing the key, and cancel has already cleared it, so the next run
        // tries to schedule again.
        if (upcomingMilestones.isEmpty()) return
        // Android 8+ drops a notification whose channel does not exist, and nothing else creates this one
        CommonUtils.createNotificationChannel(NotificationType.MilestoneAndMore, applicationContext)
            ?.let { (applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.createNotificationChannel(it) }
        upcomingMilestones.forEach { milestone ->
            Logger.d(TAG, null) { "Scheduling notification for $milestone" }

            val appContext = applicationContext
            val context = applicationContext
            // Converting through a Spanned and back to a String removes the markup and keeps only
            // the plain text.
            val title = StringUtils.toSpanned(milestone.title).toString()
            val teaser = StringUtils.toSpanned(milestone.teaser).toString()

            // The compat builder shortens over-long titles and texts itself.
            val builder = NotificationCompat.Builder(context, MILESTONES_CHANNEL_ID)
            builder.setContentTitle(title)
            builder.setContentText(teaser)
            builder.setSmallIcon(R.drawable.ic_bc)
            builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            builder.setAutoCancel(true)
            builder.setShowWhen(true)
            // The shown time is the planned delivery time, not the time the notification was
            // built.
            builder.setWhen(milestone.timestamp)
            builder.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(teaser)
                    .setBigContentTitle(title)
            )

            val deepLink = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(milestone.targetUrl)
            }
            DeepLinkUtils.addSource("Notification_$MILESTONES_CHANNEL_ID", deepLink)

            // Worked example: id 3000000000 is above Int.MAX_VALUE (2147483647), 3000000000 shr 31
            // = 1, and the request code becomes -1. Every id from 2^31 up to 2^32 - 1 gives -1.
            var requestCode = milestone.id
            // A negative id or Long.MAX_VALUE throws here and ends the loop. Alarms set for
            // earlier milestones remain, but the preferences below are never written.
            require(requestCode >= 0L && requestCode < Long.MAX_VALUE) {
                "Id must be positive and not bigger than (Long.MAX_VALUE - 1): $requestCode"
            }
            // Ids beyond the Int range are folded into a negative request code
            if (requestCode > Int.MAX_VALUE) {
                requestCode = (requestCode shr 31) * -1L
            }
            builder.setContentIntent(PendingIntent.getActivity(context, requestCode.toInt(), deepLink, FLAGS))
            builder.setLights(ContextCompat.getColor(context, R.color.colorPrimary), 1000, 1000)
            val notification = builder.build()

            val alarm = Intent(appContext, NotificationReceiver::class.java).apply {
                // The Uri built from the id makes each alarm intent distinct for PendingIntent
                // matching, because all of them share REQUEST_CODE 0. Extras play no part in
                // matching.
                data = Uri.parse(milestone.id.toString())
                // Long.toInt keeps only the low 32 bits, so an id above the Int range gives a
                // different value here.
                putExtra("EXTRA.notification_id", milestone.id.toInt())
                putExtra("EXTRA.notification", notification)
            }
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
            // rescheduling the same id carries the newly built notification.
            val pendingIntent = PendingIntent.getBroadcast(applicationContext, REQUEST_CODE, alarm, FLAGS)
            // set is not an exact alarm, so the system may deliver it later than the timestamp.
            alarmManager.set(AlarmManager.RTC_WAKEUP, milestone.timestamp, pendingIntent)
        }

        // Holds the ids as decimal strings. Cancelling parses these same strings back into the
        // intent data Uri and into notification ids.
        val scheduledTitles = upcomingMilestones.map { it.id.toString() }.toSet()
        // Written only after every alarm has been set, so an exception in the loop leaves both
        // preferences cleared.
        prefs.notificationsScheduleKey.setBlocking(state)
        prefs.notificationsScheduledIds.setBlocking(scheduledTitles)
    }

    suspend fun loadUpcomingMilestones(pregnancy: UserChild): List<StageNotification> {

        val birthTimestamp = pregnancy.birthdateTimestamp
        val currentTime = System.currentTimeMillis()


        val milestones = ItemListLoader(appDao.database).loadItems()
        return milestones.mapNotNull { milestone ->
            val day = stageGenerator.findDay(birthTimestamp, milestone.stageMappingId)
            val dayLabel = day?.label

            dayLabel?.let {
                val mTime = MiscHelpers.parseDateToMillis(dayLabel)
                mTime?.let { mt ->
                    val milestoneOnStartOfDay = MiscHelpers.startOfDay(mt)
                    // Notify at 9:00 on the milestone day
                    val timestamp = milestoneOnStartOfDay.apply{this[Calendar.HOUR_OF_DAY] = 9}.timeInMillis
                    // A timestamp exactly equal to the current time also counts as already shown.
                    if (timestamp <= currentTime) {
                        // Don't schedule milestones that were already shown!
                        null
                    } else {
                        StageNotification(
                                id = milestone.notificationId,
                                timestamp = timestamp,
                                title = milestone.title,
                                teaser = milestone.teaser,
                                stageMappingId = milestone.stageMappingId,
                                targetUrl = milestone.targetUrl
                        )
                    }
                }
            }
        }
    }

    /**
     * Rebuilds each stored alarm intent with the same component and data, and calls getBroadcast
     * with the same REQUEST_CODE and FLAGS, so the PendingIntent matches and AlarmManager.cancel
     * removes it. It also removes a notification already posted under that id, then clears both
     * preferences. It runs only while alarmManager is set.
     */
    private fun cancelScheduledNotifications() {
        Logger.d(TAG, null) { "Oh oh, could it be that my time has come?" }
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        val scheduledIds = prefs.notificationsScheduledIds.getBlocking()
        scheduledIds.forEach { notificationId ->
            Logger.d(TAG, null) { "Cancel scheduled $notificationId" }
            val alarm = Intent(applicationContext, NotificationReceiver::class.java).apply {
                data = Uri.parse(notificationId)
            }
            val pendingIntent = PendingIntent.getBroadcast(applicationContext, REQUEST_CODE, alarm, FLAGS)
            alarmManager.cancel(pendingIntent)
            // Returns null for ids above Int.MAX_VALUE, so for those only the alarm is cancelled,
            // not a posted notification.
            val notificationIdInt = notificationId.toIntOrNull()
            if (notificationManager != null && notificationIdInt != null) {
                notificationManager.cancel(notificationId.toInt())
            }
        }
        // With the key cleared, the next scheduling run sees a changed state even for the same
        // child.
        prefs.notificationsScheduleKey.clearBlocking()
        prefs.notificationsScheduledIds.clearBlocking()
    }

    companion object {

        private const val TAG = "UserStageNotificationsWorker"

        private const val MILESTONES_CHANNEL_ID = "milestones_and_more"

        /**
         * Shared by every broadcast alarm; each alarm is told apart only by its data Uri.
         */
        private const val REQUEST_CODE = 0

        /**
         * FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
         */
        private const val FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        const val KEY_CANCEL_ONLY = "INPUT_DATA.cancel_only"

        /**
         * Queues one run of this worker, chained after any pending run (as the calendar download
         * and the notification permission grant queue it); [reason] names the caller in the log.
         */
        @JvmStatic
        @JvmOverloads
        fun schedule(context: Context, reason: String = "") {
            Logger.d(TAG, null) { "Scheduling user stage notifications: $reason" }
            // Carries no input data, so runs queued this way always take the scheduling path.
            val request = androidx.work.OneTimeWorkRequest.Builder(UserStageNotificationsWorker::class.java).build()
            // With APPEND_OR_REPLACE, a new run is added after an existing unfinished chain. If
            // that chain has failed or been cancelled, a new chain is started instead.
            androidx.work.WorkManager.getInstance(context).enqueueUniqueWork(
                TAG,
                androidx.work.ExistingWorkPolicy.APPEND_OR_REPLACE,
                request,
            )
        }
    }
}
