/*
 * Decides about once a day whether to post a reminder notification about bumpie photos for the
 * active pregnancy, then schedules its own next run. doWork takes its repositories from
 * App.appComponent, checks in turn system notification permission, a locale support resource and
 * the user's setting, and only then calls showBumpieNotification. That method drops out early
 * unless there is a user and an active pregnancy child on the right day of the week, and
 * computeText picks which title and text pair applies. Whatever happens, the finally block cancels
 * all work under the shared tag and enqueues a new delayed one-time request. So the chain keeps
 * going after failures and exceptions.
 */
package com.fenvetix.pregbaby.ui.notifications

import com.fenvetix.pregbaby.persistence.Datastore
import unnamed.ProfileRepository
import unnamed.UserChild
import unnamed.User2
import unnamed.BabyProfileUtils
import com.fenvetix.pregnancytracker.R
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import kotlinx.coroutines.flow.first
import unnamed.App
import unnamed.BumpieRepository
import unnamed.CalendarUtils
import unnamed.DeepLinkUtils
import unnamed.StageUtils.isPregnancy
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.Logger2
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import com.fenvetix.pregbaby.util.LocaleUtil

class BumpieNotificationWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    private val notificationManager = NotificationManagerCompat.from(context.applicationContext)

    /**
     * These three are set only at the start of doWork, so reading them earlier, for example by
     * calling the public computeText first, throws UninitializedPropertyAccessException.
     */
    lateinit var profileRepo: ProfileRepository
    lateinit var appDao: BumpieRepository
    lateinit var prefs: Datastore

    override suspend fun doWork(): Result {
        // Dependencies come from the application component on every run; the value from providerP
        // is cast to ProfileRepository.
        App.appComponent.let {
            profileRepo = it.providerP.get() as ProfileRepository
            appDao = it.bumpieRepositoryProvider.get()
            prefs = it.datastoreProvider.get()
        }
        Logger2.info(TAG) { "*START" }
        // The try/finally makes reschedule run on every exit: the early failure returns, the
        // normal path, and any exception from showBumpieNotification, which still propagates
        // afterwards.
        try {
            when {
                !notificationManager.areNotificationsEnabled() -> {
                    Logger2.warn(TAG) { "- notifications are disable" }
                    return Result.failure()
                }
                !applicationContext.resources.getBoolean(R.bool.bumpie_notification_supported) -> {
                    Logger2.warn(TAG) { "- not supported for current locale: ${LocaleUtil.getLocale(applicationContext)}" }
                    return Result.failure()
                }
                prefs.isNotificationsBumpieEnabled() -> showBumpieNotification()
                else -> {
                    Logger2.warn(TAG) { "- notification channel is disable" }
                    return Result.failure()
                }
            }
        } finally {
            reschedule()
        }
        // Success is returned even when showBumpieNotification posts nothing, such as when there
        // is no user or it is the wrong day.
        return Result.success()
    }

    private fun reschedule() {
        val operation = WorkManager.getInstance(applicationContext).cancelAllWorkByTag(NOTIFICATION_TAG)
        // Blocks until the cancellation has been applied, so the enqueue below happens after the
        // old tagged requests are cancelled rather than alongside them.
        val result = operation.result.get()
        Logger2.info(TAG) { "- prepare for re-schedule, cancel all current workers result - $result" }
        Logger2.info(TAG) { "*COMPLETE" }
        Logger2.info(TAG) { "-".repeat(40) }
        Logger2.info(TAG) { "*RE-SCHEDULE" }
        enqueue(applicationContext, "BumpieNotification.reschedule")
    }

    private suspend fun showBumpieNotification() {
        Logger2.info(TAG) { "- showNotification" }

        val profile = profileRepo.fetchCurrentUser()
        if (profile == null) {
            Logger2.warn(TAG) { "- no user, no notification" }
            return
        }
        Logger2.debug(TAG) { "- OK - has member" }

        val activeChild = BabyProfileUtils.getActiveChild(profile)
        if (activeChild == null) {
            Logger2.warn(TAG) { "- no active child, no notification" }
            return
        }

        Logger2.debug(TAG) { "- OK - has active child" }

        val currentPregnancy = activeChild.stageDay
        if (!isPregnancy(currentPregnancy)) {
            Logger2.warn(TAG) { "- active child is not a pregnancy, no notification" }
            return
        }

        Logger2.debug(TAG) { "- OK - active child is a pregnancy" }
        val pregnancyWeek = currentPregnancy.weekNumber
        // dayNumber is shifted down by one before comparing, so dayNumber 6 gives 5 and matches
        // NOTIFY_DAY_OF_WEEK, while dayNumber 5 gives 4 and exits.
        val dayOfWeek = currentPregnancy.dayNumber - 1
        if (dayOfWeek != NOTIFY_DAY_OF_WEEK) {
            Logger2.warn(TAG) { "- it is not the 5th day of the week for the active child, no notification" }
            return
        }
        Logger2.debug(TAG) { "- OK - today is 5th day of active pregnancy" }

        // A null from computeText means no rule matched, and the method returns without posting.
        val content: Pair<String, String> = computeText(profile, activeChild, pregnancyWeek) ?: return
        val pendingIntent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(applicationContext.getString(R.string.bumpie_notification_deep_link))
        }
        val notification = buildNotification(content.first, content.second, pendingIntent)

        Logger2.info(TAG) { "- notify" }
        // Android 8+ drops a notification whose channel does not exist, and nothing else creates this one
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(NOTIFICATION_CHANNEL, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(applicationContext.getString(R.string.bumpie_notification_channel_name)).build()
        )
        // Any Throwable from notify, such as a SecurityException when the post-notification
        // permission is missing, is logged and swallowed, so doWork still returns success.
        try {
            notificationManager.notify(NOTIFICATION_TYPE, notification)
        } catch (e: Throwable) {
            Logger2.error(TAG, e) { "Cannot post notification" }
        }
    }

    /**
     * Takes one snapshot of each flow via first() and checks the rules in priority order. Week 39
     * with 16 bumpies and no timelapse gets the timelapse text even if this week is missing. Week
     * 25 with a bumpie for week 24 only gets the current-week text. Week 15 with none gets the
     * first-bumpie text. Week 25 with none returns null.
     */
    suspend fun computeText(user: User2, child: UserChild, pregnancyWeek: Int): Pair<String, String>? {
        val bumpies = appDao.watchBumpies(user.globalId, child.childId).first()
        val isTimelapseCreated = hasTimelapse(user.globalId, child.childId)
        // For week 1 this looks for a bumpie with week 0.
        val isBumpieAddedForPreviousWeek = bumpies.find { it.week == pregnancyWeek - 1 } != null
        val isBumpieAddedForCurrentWeek = bumpies.find { it.week == pregnancyWeek } != null

        val result: Pair<Int, Int> = when {
            pregnancyWeek > 38 && bumpies.size >= 15 && !isTimelapseCreated -> {
                Logger2.debug(TAG) { "- pregnancy week is grated than 38 AND user has 15+ bumpies AND no timelapse created" }
                Pair(R.string.bumpie_notification_timelapse_title, R.string.bumpie_notification_timelapse_text)
            }
            isBumpieAddedForPreviousWeek && !isBumpieAddedForCurrentWeek -> {
                Logger2.debug(TAG) { "- user added bumpie for the prev week but not wor current week" }
                Pair(R.string.bumpie_notification_current_week_title, R.string.bumpie_notification_current_week_text)
            }
            pregnancyWeek in 10..20 && bumpies.isEmpty() -> {
                Logger2.debug(TAG) { "- pregnancy week is in [10, 20] range AND user has no bumpies" }
                Pair(R.string.bumpie_notification_first_bumpie_title, R.string.bumpie_notification_first_bumpie_text)
            }
            else -> {
                Logger2.warn(TAG) { "- user does not satisfy any condition: " }
                Logger2.warn(TAG) { "\tpregnancyWeek=$pregnancyWeek" }
                Logger2.warn(TAG) { "\tisBumpieAddedForPreviousWeek=$isBumpieAddedForPreviousWeek" }
                Logger2.warn(TAG) { "\tisBumpieAddedForCurrentWeek=$isBumpieAddedForCurrentWeek" }
                Logger2.warn(TAG) { "\tbumpies size=${bumpies.size}" }
                Logger2.warn(TAG) { "\tisTimelapseCreated=$isTimelapseCreated" }
                return null
            }
        }

        // Resource ids are turned into strings only after a rule matches, using the application
        // context's resources.
        return Pair(applicationContext.getString(result.first), applicationContext.getString(result.second))
    }

    private fun buildNotification(title: String, content: String, intent: Intent): Notification {
        Logger2.info(TAG) { "- buildNotification: $title - $content" }
        val builder = NotificationCompat.Builder(applicationContext, NOTIFICATION_CHANNEL).apply {
            setContentTitle(title)
            setContentText(content)
            setSmallIcon(R.drawable.ic_notification_small)
            setColor(ContextCompat.getColor(applicationContext, R.color.notification_default_color))
            setAutoCancel(true)
            setOnlyAlertOnce(true)
            setStyle(NotificationCompat.BigTextStyle().bigText(content).setBigContentTitle(title))
            // The source must be added before PendingIntent.getActivity below, because the pending
            // intent captures the intent as it is at that moment.
            DeepLinkUtils.addSource("Notification_$NOTIFICATION_CHANNEL", intent)
            // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent across runs
            // and replaces its extras; FLAG_IMMUTABLE is required when targeting Android 12 or
            // later.
            setContentIntent(
                PendingIntent.getActivity(
                    applicationContext,
                    NOTIFICATION_TYPE,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            val notificationColor = ContextCompat.getColor(applicationContext, R.color.bumpie_notification_color)
            // This second setColor overrides the earlier notification_default_color, so the bumpie
            // color is the one shown.
            setColor(notificationColor)
            // Turns the light on for 1000 ms and off for 1000 ms; on Android 8+ lights are
            // governed by the channel settings instead.
            setLights(notificationColor, 1000, 1000)
        }
        return builder.build()
    }

    /**
     * True when the first emitted list of timelapses has at least one entry.
     */
    private suspend fun hasTimelapse(userId: String, childId: Long): Boolean =
        appDao.watchTimelapses(userId, childId).first().size > 0

    companion object {
        private const val TAG = "BumpieNotificationWorker"
        private const val NOTIFICATION_TAG = "BumpieNotification.Worker.Tag"
        private const val NOTIFICATION_CHANNEL = "com.fenvetix.pregnancytracker.bumpie"
        /**
         * Serves both as the notification id and as the PendingIntent request code, so a new post
         * replaces any earlier bumpie notification still showing.
         */
        private const val NOTIFICATION_TYPE = 2
        private const val NOTIFY_DAY_OF_WEEK = 5

        /**
         * Entry point for both outside callers and reschedule; initiator is only logged. On
         * unsupported locales nothing is enqueued, which stops the chain.
         */
        fun enqueue(context: Context, initiator: String) {
            Logger2.info(TAG) { "-".repeat(40) }
            Logger2.info(TAG) { "*ENQUEUE (initiator=$initiator)" }

            if (context.resources.getBoolean(R.bool.bumpie_notification_supported)) {
                val delay = calculateDelay()
                scheduleWork(context, delay)

            } else {
                Logger2.warn(TAG) { "- not supported for current locale: ${LocaleUtil.getLocale(context)}" }
            }

            Logger2.info(TAG) { "-".repeat(40) }
        }

        /**
         * Targets hour 19 of today's calendar, or of tomorrow once now has reached 18:55. At 18:54
         * the run is due later today. At 19:00:30, as in a run that has just fired, it moves to
         * the next day. The five-minute margin also keeps a run that fires a little early from
         * being scheduled again for a few minutes later.
         */
        private fun calculateDelay(): Long {
            val now = Calendar.getInstance()

            val cutoffTime = CalendarUtils.today().apply {
                // 18:55
                set(Calendar.HOUR_OF_DAY, 18)
                set(Calendar.MINUTE, 55)
            }

            val schedule = CalendarUtils.today().apply { set(Calendar.HOUR_OF_DAY, 19) }

            // Calendar comparison is by time in milliseconds.
            if (now >= cutoffTime) {
                schedule.add(Calendar.DAY_OF_MONTH, 1)
            }

            Logger2.debug(TAG) { "\tscheduleTime=${Date(schedule.timeInMillis)}" }
            Logger2.debug(TAG) { "\tnow=${Date(now.timeInMillis)}" }

            return schedule.timeInMillis - now.timeInMillis
        }

        private fun scheduleWork(context: Context, delay: Long) {
            // Recomputed from the current clock, so it can differ from calculateDelay's target by
            // the few milliseconds spent in between.
            val scheduledTime = Calendar.getInstance().apply { timeInMillis = System.currentTimeMillis() + delay }
            // Calendar.MONTH is zero-based, so the middle part runs from 0 to 11. The name is
            // unique per calendar day, and with REPLACE a second enqueue for the same day keeps
            // only the newest request.
            val workName = "BumpieNotification.Worker-${scheduledTime.get(Calendar.YEAR)}/${scheduledTime.get(Calendar.MONTH)}/${scheduledTime.get(Calendar.DAY_OF_MONTH)}"

            Logger2.info(TAG) { "- show notification around ${Date(scheduledTime.timeInMillis)}, or in ~${delay.milliseconds.inWholeMinutes} min" }

            val worker = OneTimeWorkRequest
                .Builder(BumpieNotificationWorker::class.java)
                .addTag(NOTIFICATION_TAG)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build()
            WorkManager.getInstance(context).enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, worker)
        }
    }
}
