/*
 * Runs as a WorkManager coroutine job that decides whether to post a kick tracker reminder and
 * then queues its next run. doWork first loads preferences and repositories from the app component
 * into the lateinit fields and makes sure the notification channel exists. It then calls
 * checkPreconditions, which tests the system and preference switches before handing off to
 * shouldNotify for the profile, pregnancy stage and today's sessions. When every check passes,
 * showNotification picks one of seven text variants by a stored counter and posts a notification
 * that opens the kick tracker deep link.
 */
package com.fenvetix.pregbaby.ui.nav.tools.tracker.kick

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.fenvetix.pregnancytracker.R
import unnamed.BabyProfileUtils
import unnamed.App
import unnamed.AppPreferences
import unnamed.CalendarUtils
import unnamed.DeepLinkUtils
import unnamed.KickTrackerRepo
import unnamed.KickTrackerScheduler
import unnamed.Logger
import unnamed.NotificationBuilder
import unnamed.CommonUtils
import unnamed.NotificationCompatHelper
import unnamed.NotificationType
import unnamed.NotificationTypeUtils
import unnamed.ProfileRepository
import unnamed.ResourceColors
import unnamed.StageUtils

class KickTrackerNotificationWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Wraps the application context rather than the worker's context, and is the only object used
     * to post the built notification.
     */
    val notifier = NotificationCompatHelper(context.applicationContext)

    /**
     * These three are assigned at the start of doWork; checkPreconditions, shouldNotify,
     * reschedule and showNotification all read them, so none may run before doWork has set them.
     */
    lateinit var prefs: AppPreferences
    lateinit var kickTrackerRepo: KickTrackerRepo
    lateinit var profileRepo: ProfileRepository

    override suspend fun doWork(): Result {
        val component = App.appComponent
        prefs = component.providerC.get() as AppPreferences
        kickTrackerRepo = component.kickTrackerRepo()
        profileRepo = component.providerP.get() as ProfileRepository

        Logger.debug("KickTrackerNotificationWorker", null) { "Checking notification preconditions" }

            // Make sure the kick tracker channel exists before the checks read it (nothing else creates it)
            val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            if (manager != null &&
                manager.getNotificationChannel(NotificationTypeUtils.channelId(NotificationType.KickTracker)) == null
            ) {
                manager.createNotificationChannel(
                    CommonUtils.createNotificationChannel(NotificationType.KickTracker, applicationContext)
                )
            }
        // Only exceptions thrown from here on reach the finally block.
        return try {
            if (checkPreconditions()) {
                showNotification()
                Result.Success()
            } else {
                Result.Failure()
            }
        } finally {
            // Runs whether the checks pass, fail or throw, so the next reminder is queued even on
            // a skipped or failed run.
            reschedule()
        }
    }

    /**
     * Checks run in order and the first failing one logs its reason and returns false. The cheap
     * system and preference switches come before shouldNotify, which is the only step that queries
     * the profile and kick tracker repositories.
     */
    suspend fun checkPreconditions(): Boolean {
        // Logs the lazily built reason at info level and always returns false, so each rejecting
        // branch can return its result directly.
        fun doNotNotify(reason: () -> String): Boolean {
            Logger.info("KickTrackerNotificationWorker", reason)
            return false
        }

        val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        return when {
            !manager.areNotificationsEnabled() ->
                doNotNotify { "User has notifications disabled globally" }
            !CommonUtils.isChannelEnabled(NotificationType.KickTracker, applicationContext) ->
                doNotNotify { "Notifications disabled at system level" }
            !NotificationTypeUtils.isEnabledInPrefs(NotificationType.KickTracker, prefs) ->
                doNotNotify { "Kick tracker notifications disabled in preferences" }
            // POST_NOTIFICATIONS is checked only on API 33 and up. Below that, this branch is
            // skipped and the channel check follows.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ResourceColors.checkSelfPermission(
                applicationContext,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED ->
                doNotNotify { "POST_NOTIFICATIONS permission denied" }
            !NotificationTypeUtils.isChannelCreated(NotificationType.KickTracker, applicationContext) ->
                doNotNotify { "Channel not created yet" }
            else ->
                shouldNotify()
        }
    }

    suspend fun shouldNotify(): Boolean {
        fun doNotNotify(reason: () -> String): Boolean {
            Logger.info("KickTrackerNotificationWorker", reason)
            return false
        }

        // A missing user or a missing active child ends the check early with false.
        val user = profileRepo.fetchCurrentUser()
            ?: return doNotNotify { "Cannot fetch current user" }

        val userChild = BabyProfileUtils.getActiveChild(user)
            ?: return doNotNotify { "Cannot get user child" }

        val stageDay = userChild.stageDay

        if (!StageUtils.isPregnancy(stageDay))
            return doNotNotify { "User is pregnant and child is still unborn" }
        else if (stageDay.weekNumber < 28)
            return doNotNotify { "Pregnancy is younger than 28 weeks.days" }
        else if (stageDay.weekNumber == 28 && stageDay.dayNumber < 5)
            return doNotNotify { "Pregnancy is younger than 28.5 weeks" }

        return when {
            // The session flag is looked up per child, so an open session for this child
            // suppresses the reminder.
            prefs.kickTrackerIsSessionActive.get { userChild.childId } ->
                doNotNotify { "Current kick tracker session is still running" }
            // Any kick event for this child dated from the start of today counts as today's
            // session being done, and the reminder is skipped.
            kickTrackerRepo.getEventsForChild(
                childId = userChild.childId,
                minDateTime = CalendarUtils.startOfToday()
            ).isNotEmpty() ->
                doNotNotify { "A kick trip was already completed today" }
            else -> true
        }
    }

    fun reschedule() {
        Logger.debug("KickTrackerNotificationWorker", null) { "Work finished" }
        Logger.debug("KickTrackerNotificationWorker", null) { "Reading notification time" }
        Logger.debug("KickTrackerNotificationWorker", null) { "Rescheduling notification" }

        // The stored notification time is read at run time, so a time the user changed since the
        // last run takes effect for the next scheduling.
        KickTrackerScheduler.scheduleNotification(
            applicationContext,
            "KickTrackerNotificationWorker.reschedule",
            prefs.kickTrackerNotificationTime.currentValue().toLong()
        )
    }

    fun showNotification() {
        Logger.debug("KickTrackerNotificationWorker", null) { "Showing notification" }

        // The current counter value picks the texts before the counter is incremented. The first
        // shown notification therefore uses the stored value, and each later one moves to the next
        // variant.
        val iteration = prefs.kickTrackerNotificationIteration.currentValue()
        prefs.kickTrackerNotificationIteration.increment()

        // The texts rotate through seven variants, one per shown notification
        val (titleRes, messageRes) = when (iteration.coerceAtLeast(0) % 7) {
            0 -> R.string.notification__kick_tracker__title1 to R.string.notification__kick_tracker__message1
            1 -> R.string.notification__kick_tracker__title2 to R.string.notification__kick_tracker__message2
            2 -> R.string.notification__kick_tracker__title3 to R.string.notification__kick_tracker__message3
            3 -> R.string.notification__kick_tracker__title4 to R.string.notification__kick_tracker__message4
            4 -> R.string.notification__kick_tracker__title5 to R.string.notification__kick_tracker__message5
            5 -> R.string.notification__kick_tracker__title6 to R.string.notification__kick_tracker__message6
            6 -> R.string.notification__kick_tracker__title7 to R.string.notification__kick_tracker__message7
            else -> R.string.notification__kick_tracker__title1 to R.string.notification__kick_tracker__message1
        }

        val title = applicationContext.getString(titleRes)
        val message = applicationContext.getString(messageRes)

        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(com.fenvetix.pregbaby.deeplink.DeepLinkRouter.PATH_TOOLS_KICK_TRACKER)
        )
        Logger.debug("KickTrackerNotificationWorker", null) { "Notification: [$title, $message]" }

        with(
            NotificationBuilder(
                applicationContext,
                NotificationTypeUtils.channelId(NotificationType.KickTracker)
            )
        ) {
            setContentTitle(title)
            setContentText(message)

            setSmallIcon(R.drawable.ic_bc)
            // The large icon is set only when the drawable is a BitmapDrawable. Otherwise the safe
            // cast yields null and null is passed.
            setLargeIcon(
                (
                    ResourceColors.getDrawable(
                        applicationContext,
                        R.drawable.ic_tools_kick_tracker
                    ) as? BitmapDrawable
                )?.bitmap
            )
            setColor(
                ResourceColors.getColor(
                    applicationContext,
                    R.color.notification__indicator
                )
            )

            setAutoCancel(true)
            setShowWhen(true)
            setStyle(
                BigTextStyle()
                    .bigText(message)
                    .setBigContentTitle(title)
            )

            // Tags the intent with a referrer built from the channel id before it is wrapped, so
            // the deep link handler can see that it came from this notification.
            DeepLinkUtils.setReferrer(
                "Notification_" + NotificationTypeUtils.channelId(NotificationType.KickTracker),
                intent
            )
            // Uses the fixed request code 3. With FLAG_UPDATE_CURRENT, a later PendingIntent with
            // the same code and an equivalent intent updates the existing one instead of adding
            // another. FLAG_IMMUTABLE prevents other apps from changing the wrapped intent.
            setContentIntent(
                PendingIntent.getActivity(
                    applicationContext,
                    3,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )

            setColor(ResourceColors.getColor(applicationContext, R.color.colorPrimary))
            setLights(
                getColor(),
                1000,
                1000
            )
        }.build().also { notification ->
            try {
                // Failures while posting are caught and only logged, so doWork still reports
                // success once the preconditions have passed.
                notifier.notifyWithSideChannel(null, 3, notification)
            } catch (e: Throwable) {
                Logger.error("KickTrackerNotificationWorker", e) { "Failed to show notification" }
            }
        }
    }
}
