/*
 * Posts a daily babble game reminder and keeps it scheduled as a chain of one-time WorkManager
 * requests. The companion's enqueue works out the delay to the next 19:00 and enqueues a request
 * named after that target date. When the request runs, doWork injects its dependencies, checks
 * that notifications are enabled and that the locale supports the game, and creates the channel.
 * It then maps the repository's game state to a title and message and posts the notification. Its
 * finally block always cancels the tagged work and enqueues the next run, so the chain continues
 * after a skip, a failure or an exception.
 */
package com.fenvetix.pregbaby.ui.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import babble.BabbleGameState
import babble.Upcoming
import com.fenvetix.pregbaby.PregBabyApplication
import locale.LocaleHelper
import unnamed.Logger
import repository.BabbleRepository
import com.fenvetix.pregnancytracker.R
import util.DateUtils
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class BabbleGameNotificationWorker(
    context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {

    /**
     * Used for the enabled check and for posting; the channel itself is created through the
     * platform NotificationManager.
     */
    private val notificationManager = NotificationManagerCompat.from(context.applicationContext)

    /**
     * Both lateinit fields are filled only by the inject call at the start of doWork, so nothing
     * may touch them before that call.
     */
    @Inject
    lateinit var app: PregBabyApplication

    @Inject
    lateinit var babbleRepository: BabbleRepository

    override suspend fun doWork(): Result {
        // Must come first: the checks, the channel and the notification all read app or
        // babbleRepository.
        PregBabyApplication.getAppComponent().inject(this)
        Logger.debug(LOG_TAG) { "*START" }
        try {
            if (!notificationManager.areNotificationsEnabled()) {
                Logger.warn(LOG_TAG) { "- notifications are disable" }
                // Returning here still runs the finally block, so the next day's run is queued
                // even while notifications are off.
                return Result.failure()
            }
            val isSupportedForCurrentLocale = app.resources.getBoolean(R.bool.babble_game_supported)
            if (!isSupportedForCurrentLocale) {
                Logger.warn(LOG_TAG) { "- not supported for current locale: ${LocaleHelper.getLocale(app)}" }
                return Result.failure()
            }
            // Runs on every execution; Android treats creating an existing channel ID as an
            // update, not a duplicate.
            createNotificationChannel()
            showNotification()
            return Result.success()
        } finally {
            // Runs after success, after both failure returns and after exceptions thrown in the
            // try block.
            reschedule()
        }
    }

    private fun buildNotification(title: String, message: String, intent: Intent): Notification {
        Logger.debug(LOG_TAG) { "- buildNotification: $title - $message" }
        val builder = NotificationCompat.Builder(app, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(
                (ContextCompat.getDrawable(app, R.drawable.babble_game_notification_large_icon) as? BitmapDrawable)?.bitmap
            )
            .setColor(ContextCompat.getColor(app, R.color.notification_color))
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message).setBigContentTitle(title))
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent slot and refreshes its
        // extras. FLAG_IMMUTABLE is required when targeting Android 12 and later.
        val pendingIntent = PendingIntent.getActivity(
            app,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        builder.setContentIntent(pendingIntent)

        // This replaces the notification_color set in the builder chain, because the last setColor
        // call wins.
        val color = ContextCompat.getColor(app, R.color.babble_game_notification_color)
        builder.setColor(color)
        // Blinks the light 1000 ms on and 1000 ms off in the game color; on channel-based Android
        // versions the channel's enableLights also applies.
        builder.setLights(color, 1000, 1000)

        return builder.build()
    }

    private fun createNotificationChannel() {
        Logger.debug(LOG_TAG) { "- createNotificationChannel" }
        val channelName = app.getString(R.string.babble_game_notification_channel_name)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(CHANNEL_ID, channelName, importance)

        channel.setShowBadge(true)
        channel.enableLights(true)

        val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // If the service lookup yields null, no channel is created and the method returns
        // silently.
        notificationManager?.createNotificationChannel(channel)
    }

    private fun reschedule() {
        // Blocks until the cancellation has finished, so old tagged requests are gone before
        // enqueue adds the new one.
        val state = WorkManager.getInstance(app)
            .cancelAllWorkByTag(TAG)
            .result
            .get()
        Logger.debug(LOG_TAG) { "- prepare for re-schedule, cancel all current workers result - $state" }
        Logger.debug(LOG_TAG) { "*COMPLETE" }
        Logger.debug(LOG_TAG) { "-".repeat(40) }
        Logger.debug(LOG_TAG) { "*RE-SCHEDULE" }
        // Goes through the same locale check and delay calculation as any external caller.
        enqueue(app, "BabbleGameNotification.reschedule")
    }

    private suspend fun showNotification() {
        Logger.debug(LOG_TAG) { "- showNotification" }
        val gameState = babbleRepository.getGameState()
        // A null result means the current state needs no reminder, so nothing is posted.
        val (title, message) = getNotificationContent(gameState) ?: return
        val notificationIntent =
            Intent(Intent.ACTION_VIEW).apply {
                this.data =
                    Uri.parse(app.getString(R.string.babble_game_deep_link))
            }
        val notification = buildNotification(title, message, notificationIntent)
        try {
            // The fixed NOTIFICATION_ID makes each post replace the previous reminder. A thrown
            // error is only logged, so doWork still returns success.
            notificationManager.notify(NOTIFICATION_ID, notification)
        } catch (t: Throwable) {
            Logger.error(LOG_TAG, t) { "Cannot post notification" }
        }
    }

    /**
     * Title and message for the given game state, or null when no notification should be shown.
     */
    fun getNotificationContent(gameState: BabbleGameState): Pair<String, String>? =
        when (gameState) {
            is BabbleGameState.Completed.CompletedToday -> {
                Logger.warn(LOG_TAG) { "- the game is completed today - do nothing" }
                null
            }

            is BabbleGameState.InProgress -> {
                val title = app.getString(R.string.babble_game_notification_in_progress_title)
                val message = app.getString(R.string.babble_game_notification_in_progress_message)
                title to message
            }

            is Upcoming -> {
                val title = app.getString(R.string.babble_game_notification_upcoming_title)
                val message = app.getString(R.string.babble_game_notification_upcoming_message)
                title to message
            }

            else -> {
                // Catches every other state, including Completed variants other than
                // CompletedToday.
                Logger.warn(LOG_TAG) { "- cannot determine current babble game state - do nothing" }
                null
            }
        }

    companion object {
        private const val LOG_TAG = "BabbleGameNotificationWorker"
        private const val NOTIFICATION_ID = 1
        private const val TAG = "BabbleGameNotification.Worker.Tag"
        private const val CHANNEL_ID = "com.fenvetix.pregnancytracker.babble_game"

        /**
         * The initiator is used only for logging. Nothing is enqueued when the locale is
         * unsupported, which ends the chain.
         */
        fun enqueue(context: Context, initiator: String) {
            Logger.debug(LOG_TAG) { "-".repeat(40) }
            Logger.debug(LOG_TAG) {
                "*ENQUEUE (initiator=$initiator)"
            }
            val isSupportedForCurrentLocale = context.resources.getBoolean(R.bool.babble_game_supported)
            if (isSupportedForCurrentLocale) {
                val delayMillis = computeDelayMillis()
                scheduleWork(context, delayMillis)
            } else {
                Logger.warn(LOG_TAG) { "- not supported for current locale: ${LocaleHelper.getLocale(context)}" }
            }
            Logger.debug(LOG_TAG) { "-".repeat(40) }
        }

        /**
         * Delay until the next 19:00; from 18:55 on, the next day's 19:00 is used.
         */
        private fun computeDelayMillis(): Long {
            // The 18:55 cutoff rather than 19:00 gives a five-minute margin: a worker that runs at
            // 18:58 schedules tomorrow's 19:00 instead of a second reminder two minutes later.
            val now = Calendar.getInstance()
            val notificationTime = DateUtils.today()
                .apply {
                    set(Calendar.HOUR_OF_DAY, 18)
                    set(Calendar.MINUTE, 55)
                }
            val scheduleTime = DateUtils.today().apply {
                set(Calendar.HOUR_OF_DAY, 19)
            }
            // Example from the rule above: at 18:54 the target stays today at 19:00, about 6
            // minutes away. At 18:55 or later, one day is added, giving roughly 24 hours 5
            // minutes.
            if (now >= notificationTime) {
                scheduleTime.add(Calendar.DAY_OF_MONTH, 1)
            }
            Logger.info(LOG_TAG) { "\tscheduleTime=${Date(scheduleTime.timeInMillis)}" }
            Logger.info(LOG_TAG) { "\tnow=${Date(now.timeInMillis)}" }
            return scheduleTime.timeInMillis - now.timeInMillis
        }

        private fun scheduleWork(context: Context, delayMillis: Long) {
            val scheduleTime = Calendar.getInstance()
                .apply {
                    timeInMillis = System.currentTimeMillis() + delayMillis
                }
            // Calendar.MONTH is zero-based, so a target of 5 March yields ".../2/5". Because of
            // this name, there is at most one request per target date.
            val workName = "BabbleGameNotification.Worker-" +
                scheduleTime[Calendar.YEAR].toString() + "/" +
                scheduleTime[Calendar.MONTH].toString() + "/" +
                scheduleTime[Calendar.DAY_OF_MONTH]

            Logger.debug(LOG_TAG) {
                "- show notification around ${Date(scheduleTime.timeInMillis)}, " +
                    "or in ~${delayMillis.toDuration(DurationUnit.MILLISECONDS).inWholeMinutes} min"
            }
            val request = OneTimeWorkRequest.Builder(BabbleGameNotificationWorker::class.java)
                .addTag(TAG)
                .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                .build()
            // REPLACE drops any pending request with the same date name, so repeated enqueue calls
            // for one day leave only the newest request.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(workName, ExistingWorkPolicy.REPLACE, request)
        }
    }
}
