/*
 * Posts a daily evening kick-tracker reminder through WorkManager and keeps the reminder chain
 * going. enqueue works out the delay to the next 19:00 and registers a one-time request under a
 * unique name that ends in the target date. When that request runs, doWork fills its injected
 * fields and checks a series of gates: system and channel settings, the in-app preference,
 * permission, locale, and the user's pregnancy state. It posts a notification only if every gate
 * passes. The title and message rotate through seven pairs, driven by a counter stored in
 * Datastore, and the finally block in doWork calls enqueue again whatever the outcome.
 */
package com.fenvetix.pregbaby.ui.nav.tools.kicktracker

import com.fenvetix.pregbaby.R
import family.ActiveChild
import family.ChildMapper
import family.ChildPregnancy
import links.ContentLinks
import unnamed.Logger2
import injection.AppComponent
import notifications.ChannelUtils
import notifications.NotificationChannelId
import notifications.NotificationSettings
import stage.StageDay
import profile.ProfileRepo
import dates.CalendarUtils
import time.TimeProvider
import kicks.KickTrackerRepo
import locale.LocaleChecker
import permissions.PermissionCheck

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri

import androidx.annotation.VisibleForTesting
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import com.fenvetix.pregbaby.persistence.Datastore

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * WorkManager creates this worker reflectively, so the Datastore and repository fields cannot be
 * constructor arguments and are filled by injection at the start of doWork instead.
 */
class KickTrackerNotificationWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    /**
     * Built from the application context so it does not hold on to a shorter-lived context.
     */
    private val notificationManager = NotificationManagerCompat.from(context.applicationContext)

    /**
     * Holds the notification preference, the active-session flag and the rotating day counter;
     * like the other lateinit fields, it is only usable after the inject call in doWork.
     */
    @Inject
    lateinit var datastore: Datastore

    @Inject
    lateinit var profileRepo: ProfileRepo

    @Inject
    lateinit var kickTrackerRepo: KickTrackerRepo

    override suspend fun doWork(): ListenableWorker.Result {
        // Must run before any gate, because isPreferenceEnabled and shouldShowNotification read
        // the lateinit fields and would throw if they were still unset.
        AppComponent.get().inject(this)
        Logger2.info(TAG) { startLog() }

        // The try/finally makes sure a run that fails a gate, or throws, still reaches
        // rescheduleWorkers, so one bad evening does not end the daily chain.
        return try {
            when {
                // A failed gate returns failure rather than retry, so WorkManager does not run
                // this request again; the next attempt is the one scheduled from the finally
                // block.
                !checkPreconditions() -> ListenableWorker.Result.failure()

                else -> {
                    // The KickTracker channel is created before posting, because notifications
                    // sent to a channel that does not exist are dropped on Android versions that
                    // use channels.
                    NotificationSettings.createChannel(
                        applicationContext,
                        NotificationChannelId.KickTracker,
                    )
                    showNotification()
                    ListenableWorker.Result.success()
                }
            }
        } finally {
            rescheduleWorkers()
        }
    }

    /**
     * The && chain stops at the first false, so the cheap system and permission checks run before
     * the suspending profile and kick lookups, and only the first failing reason is logged.
     */
    private suspend fun checkPreconditions(): Boolean {
        return areNotificationsAllowed() &&
            isPreferenceEnabled() &&
            hasNotificationPermission() &&
            isLocaleSupported() &&
            shouldShowNotification()
    }

    @VisibleForTesting
    fun isLocaleSupported(): Boolean {
        // This is the run-time locale check; enqueue makes its own check against the
        // kickTrackerSupported resource when scheduling, so both must allow the locale for a
        // notification to appear.
        return if (!ChannelUtils.isSupportedForLocale(NotificationChannelId.KickTracker, applicationContext)) {
            Logger2.warn(TAG) { localeLog() }
            false
        } else {
            true
        }
    }

    @VisibleForTesting
    fun areNotificationsAllowed(): Boolean {
        // Fails when notifications are off for the whole app, before the KickTracker channel
        // itself is looked at.
        val permission = NotificationSettings.areNotificationsDisabled(applicationContext)
        if (permission) {
            Logger2.warn(TAG) { disabledLog() }

            return false
        }

        val channelsBlocked = NotificationSettings.isChannelDisabled(
            applicationContext,
            NotificationChannelId.KickTracker,
        )
        if (channelsBlocked) {
            Logger2.warn(TAG) { channelDisabledLog() }

            return false
        }

        return true
    }

    @VisibleForTesting
    fun isPreferenceEnabled(): Boolean {
        // Reads the user's in-app toggle for this channel from Datastore, which is separate from
        // the system-level settings checked above.
        return if (!ChannelUtils.isEnabledInPreferences(NotificationChannelId.KickTracker, datastore)) {
            Logger2.warn(TAG) { preferencesDisabledLog() }
            false
        } else {
            true
        }
    }

    @VisibleForTesting
    fun hasNotificationPermission(): Boolean {
        return if (!PermissionCheck.hasNotificationPermission(applicationContext)) {
            Logger2.warn(TAG) { permissionMissingLog() }
            false
        } else {
            true
        }
    }

    @VisibleForTesting
    suspend fun shouldShowNotification(): Boolean {
        // user
        val user = profileRepo.getUser()
        if (user == null) {
            Logger2.warn(TAG) { missingUserLog() }
            return false
        }

        // child
        val child = ChildMapper.getActiveChild(user)
        if (child == null) {
            Logger2.warn(TAG) { missingChildLog() }
            return false
        }

        // pregnancy
        if (!ChildPregnancy.isPregnancy(child)) {
            Logger2.warn(TAG) { notPregnancyLog(child) }
            return false
        }

        // stage
        val stage = child.stageDay
        // Together with the next check, this lets only stages from week 28 day 5 onward through:
        // week 28 day 4 is rejected, while week 28 day 5 and week 29 day 0 pass.
        if (stage.week < 28) {
            Logger2.warn(TAG) { stageUnsupportedBeforeLog(stage) }
            return false
        }
        if ((stage.week == 28) && (stage.day < 5)) {
            Logger2.warn(TAG) { stageUnsupportedAfterLog(stage) }
            return false
        }

        // any active session
        val hasStartedSession = datastore.hasActiveKickSession(child.id)
        // No reminder is shown while a tracking session is open for this child.
        if (hasStartedSession) {
            Logger2.warn(TAG) { activeSessionLog() }
            return false
        }

        // already recorded kicks for today
        val today = CalendarUtils.today()
        val kicksForToday = kickTrackerRepo.getKicks(child.id, today)
        // One recorded kick for today's date is enough to skip the reminder.
        if (kicksForToday.isNotEmpty()) {
            Logger2.warn(TAG) { alreadyRecordedLog() }
            return false
        }

        return true
    }

    private fun showNotification() {
        Logger2.info(TAG) { showNotificationLog() }

        // Update last shown stage day cache value
        val lastDay = datastore.kickTrackerNotificationDay.coerceAtLeast(0)
        // The incremented counter is saved before the post is attempted, so the text still
        // advances even if notify throws. The current value selects today's text; for example, a
        // stored 8 shows the day-1 pair and saves 9.
        datastore.kickTrackerNotificationDay = lastDay + 1
        val stageStrings = getStageStrings(lastDay)
        val title = applicationContext.getString(stageStrings.first)
        val message = applicationContext.getString(stageStrings.second)

        // Intent opened when the notification is clicked
        val openIntent = Intent(Intent.ACTION_VIEW).apply {
            // The tap opens a VIEW intent on the kick tracker content link, so whatever handles
            // that URI decides which screen appears.
            data = Uri.parse(ContentLinks.kickTrackerUrl())
        }
        val notification: Notification = buildNotification(title, message, openIntent)
        try {
            // Every post uses the same id, so a new reminder replaces an earlier one that is still
            // showing instead of stacking.
            notificationManager.notify(3, notification)
        } catch (t: Throwable) {
            Logger2.error(TAG, t) { postFailureLog() }
        }
    }

    private fun rescheduleWorkers() {
        // The result future is waited on with a blocking get, so the enqueue below only happens
        // once this WorkManager operation has finished. A failed operation throws out of get() and
        // out of doWork's finally block.
        val cancelAllWorkPreResult = WorkManager.getInstance(applicationContext)
            .a(WORKER_UNIQUE_TAG)
            .result
            .get()

        Logger2.info(TAG) { cancelResultLog(cancelAllWorkPreResult) }
        Logger2.info(TAG) { completeLog() }
        Logger2.info(TAG) { separatorLog() }
        Logger2.info(TAG) { rescheduleLog() }
        // Because this runs at about 19:00, after the 18:55 cutoff, computeDelayUntilNotification
        // gives a delay to the following evening, and the new unique name carries tomorrow's date.
        enqueue(applicationContext, ENQUEUE_INITIATOR)
    }

    private fun buildNotification(
        title: String,
        message: String,
        intent: Intent,
    ): Notification {
        Logger2.info(TAG) { notificationLog(title, message) }
        val icon = ContextCompat.e(applicationContext, R.drawable.notificationLarge)
        val channelId = ChannelUtils.getChannelId(NotificationChannelId.KickTracker)
        val builder = NotificationCompat
            .Builder(applicationContext, channelId)
            .n(title)
            .m(message)
            .D(R.drawable.notificationSmall)
            .setLargeIcon((icon as? BitmapDrawable)?.bitmap)
            .k(ContextCompat.c(applicationContext, R.color.notificationColor))
            .i(true)
            .C(true)
            .setStyle(NotificationCompat.c_2().m(message).n(title))

        // Set an intent to be activated on tap
        val pendingFlags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        val actionIntent = PendingIntent.getActivity(applicationContext, 0, intent, pendingFlags)
        builder.l(actionIntent)

        val color = ContextCompat.c(applicationContext, R.color.kickTrackerColor)
        builder.k(color)
        // Asks for the device light, if there is one, to blink one second on and one second off in
        // the kick tracker colour.
        builder.setLights(color, 1000, 1000)

        return builder.build()
    }

    /**
     * Maps a counter to a title and message resource pair by taking the counter modulo 7; for
     * example, 9 gives 2, so the day-2 strings. A negative counter gives a negative remainder,
     * such as -3, which falls to the day-0 pair.
     */
    fun getStageStrings(day: Int): Pair<Int, Int> {
        return when (day.rem(DAYS_IN_WEEK)) {
            PREG_STAGE_DAY_0 -> R.string.kickTrackerTitleDay0 to R.string.kickTrackerMessageDay0

            PREG_STAGE_DAY_1 -> R.string.kickTrackerTitleDay1 to R.string.kickTrackerMessageDay1

            PREG_STAGE_DAY_2 -> R.string.kickTrackerTitleDay2 to R.string.kickTrackerMessageDay2

            PREG_STAGE_DAY_3 -> R.string.kickTrackerTitleDay3 to R.string.kickTrackerMessageDay3

            PREG_STAGE_DAY_4 -> R.string.kickTrackerTitleDay4 to R.string.kickTrackerMessageDay4

            PREG_STAGE_DAY_5 -> R.string.kickTrackerTitleDay5 to R.string.kickTrackerMessageDay5

            PREG_STAGE_DAY_6 -> R.string.kickTrackerTitleDay6 to R.string.kickTrackerMessageDay6

            else -> R.string.kickTrackerTitleDay0 to R.string.kickTrackerMessageDay0
        }
    }

    companion object {
        private const val TAG = "KickTrackerNotificationWorker"

        private const val DAYS_IN_WEEK = 7
        private const val PREG_STAGE_DAY_0 = 0
        private const val PREG_STAGE_DAY_1 = 1
        private const val PREG_STAGE_DAY_2 = 2
        private const val PREG_STAGE_DAY_3 = 3
        private const val PREG_STAGE_DAY_4 = 4
        private const val PREG_STAGE_DAY_5 = 5
        private const val PREG_STAGE_DAY_6 = 6

        private const val ENQUEUE_INITIATOR = "KickTrackerNotificationWorker.reschedule"
        /**
         * Added as a tag to every request built by scheduleWork, and passed to the WorkManager
         * call in rescheduleWorkers before the new request is enqueued.
         */
        private const val WORKER_UNIQUE_TAG = "KickTrackerNotification.Worker.Tag"

        /**
         * Delay until 19:00 today, or until 19:00 tomorrow once it is 18:55 or later.
         */
        @VisibleForTesting
        fun computeDelayUntilNotification(
            timeProvider: TimeProvider = TimeProvider.system(),
        ): Long {
            // The clock comes from timeProvider, so tests can pin the current time; the Calendar
            // uses the device's default time zone.
            val now = Calendar.getInstance().apply {
                timeInMillis = timeProvider.currentTimeMillis()
            }
            // Only the hour and minute are set, so the seconds and milliseconds of now are kept.
            // This makes now >= startTime true for the whole of 18:55 and for every time after it
            // that day.
            val startTime = CalendarUtils.copyOf(now).apply {
                set(Calendar.HOUR_OF_DAY, 18)
                set(Calendar.MINUTE, 55)
            }
            val scheduleTime = CalendarUtils.copyOf(now).apply {
                set(Calendar.HOUR_OF_DAY, 19)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)

                // add a day if the start time has already started
                if (now >= startTime) add(Calendar.DAY_OF_MONTH, 1)
            }

            Logger2.debug(TAG) { scheduleTimeLog(scheduleTime) }
            Logger2.debug(TAG) { nowLog(now) }

            return scheduleTime.timeInMillis - now.timeInMillis
        }

        /**
         * Schedules the next reminder if the current locale supports it.
         */
        fun enqueue(context: Context, initiator: String) {
            Logger2.info(TAG) { startSeparatorLog() }
            Logger2.info(TAG) { enqueueLog(initiator) }

            // Scheduling is skipped entirely when this locale flag is false, so no further run is
            // queued until enqueue is called again.
            val isSupportedLocale = context.resources.getBoolean(R.bool.kickTrackerSupported)
            if (isSupportedLocale) {
                scheduleWork(
                    context = context,
                    delayMillis = computeDelayUntilNotification(),
                )
            } else {
                Logger2.warn(TAG) { localeUnsupportedLog(context) }
            }
            Logger2.info(TAG) { endSeparatorLog() }
        }

        private fun scheduleWork(context: Context, delayMillis: Long) {
            // This Calendar is only used for the log and the name suffix; it reads the system
            // clock again, separately from the clock used to compute the delay.
            val calendar = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis() + delayMillis
            }
            // Calendar.MONTH counts from zero, so the first month of the year appears as 0 in the
            // suffix. The suffix gives each target date its own unique work name.
            val suffix = "${calendar[Calendar.YEAR]}" +
                "/${calendar[Calendar.MONTH]}" +
                "/${calendar[Calendar.DAY_OF_MONTH]}"

            Logger2.info(TAG) { scheduleDelayLog(calendar, delayMillis) }
            val worker = OneTimeWorkRequest
                .Builder(KickTrackerNotificationWorker::class.java)
                .addTag(WORKER_UNIQUE_TAG)
                .l(delayMillis, TimeUnit.MILLISECONDS)
                .build()

            // With REPLACE, enqueuing again for the same target date swaps out any pending request
            // of that name, so repeated calls on one day leave a single reminder queued.
            WorkManager.getInstance(context)
                .enqueueUniqueWork("KickTrackerNotificationWorker.Worker-$suffix", ExistingWorkPolicy.REPLACE, worker)
        }

        private fun nowLog(now: Calendar) = "\tnow=${Date(now.timeInMillis)}"

        private fun scheduleTimeLog(scheduleTime: Calendar) =
            "\tscheduleTime=${Date(scheduleTime.timeInMillis)}"

        private fun startSeparatorLog() = "-".repeat(40)

        private fun enqueueLog(initiator: String) = "*ENQUEUE (initiator=$initiator)"

        private fun localeUnsupportedLog(context: Context) =
            "- not supported for current locale: ${LocaleChecker.getCurrentLocale(context)}"

        private fun endSeparatorLog() = "-".repeat(40)

        private fun scheduleDelayLog(calendar: Calendar, delayMillis: Long): Any {
            return "- show notification around ${Date(calendar.timeInMillis)}, or in ~" +
                "${delayMillis.toDuration(DurationUnit.MILLISECONDS).inWholeMinutes} min"
        }
    }

    private fun startLog() = "*START"

    private fun localeLog() = "- not supported for current locale: " +
        "${LocaleChecker.getCurrentLocale(applicationContext)}"

    private fun disabledLog() = "- notifications are disabled"

    private fun channelDisabledLog() = "- notifications channel is disabled"

    private fun preferencesDisabledLog() = "- notifications are disabled in preferences"

    private fun permissionMissingLog() = "- notifications permission is missing"

    private fun missingUserLog() = "- missing a user"

    private fun missingChildLog() = "- missing an active child"

    private fun notPregnancyLog(child: ActiveChild) = "- active child is not a pregnancy: " +
        "${child.stageDay}"

    private fun stageUnsupportedBeforeLog(stage: StageDay) =
        "- user stage is not supported (week < 28): $stage"

    private fun stageUnsupportedAfterLog(stage: StageDay) =
        "- user stage is not supported (week = 28, day < 5): $stage"

    private fun activeSessionLog() = "- active kicks tracking session exists"

    private fun alreadyRecordedLog() = "- already recorder kicks fo today"

    private fun showNotificationLog() = "- showNotification"

    private fun postFailureLog() = "Cannot post notification"

    private fun notificationLog(title: String, message: String): Any = "- buildNotification: " +
        "$title - $message"

    private fun separatorLog() = "-".repeat(40)

    private fun rescheduleLog() = "*RE-SCHEDULE"

    private fun completeLog() = "*COMPLETE"

    private fun cancelResultLog(result: Operation.State.SUCCESS) = "- prepare for re-schedule, cancel all " +
        "current workers result - $result"
}
