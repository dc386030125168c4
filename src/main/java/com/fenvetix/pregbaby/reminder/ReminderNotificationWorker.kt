/*
 * Holds the run shared by both reminder workers, while subclasses supply the reminder type, the
 * value handed to the scheduler, and the rotating title and message. doWork loads AppPreferences
 * into prefs and asks AppUtils5.shouldShowNotification whether to post. It then either builds and
 * posts the notification, or logs the four conditions behind the refusal and returns failure. In
 * every case that reaches the try, including a thrown exception, rescheduleAlarm then hands the
 * next alarm to ReminderScheduler2, so the reminder chain goes on even when nothing is shown.
 * Subclass hooks may read prefs only after doWork has assigned it.
 */
package com.fenvetix.pregbaby.reminder

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenvetix.pregbaby.ui.splashscreen.SplashActivity
import com.fenvetix.pregnancytracker.R
import unnamed.App
import unnamed.AppUtils5
import unnamed.AppPreferences
import unnamed.CommonUtils
import unnamed.DeepLinkUtils
import unnamed.Logger
import unnamed.ReminderScheduler2
import unnamed.ReminderType
import unnamed.ReminderType.PrenatalVitamins
import unnamed.ReminderType.Water
import unnamed.isOptedIn
import unnamed.toReminderType

/**
 * Handles reminder work: displays the notification on the system and sets up the next alarm.
 */
abstract class ReminderNotificationWorker(
    context: Context,
    workerParams: WorkerParameters,
) : Worker(context, workerParams) {

    protected abstract fun getReminderType(): ReminderType

    /**
     * The result is passed to ReminderScheduler2.reschedule as the trigger time.
     */
    protected abstract fun getReminderInterval(prefs: AppPreferences): Long

    /**
     * Called only from showNotification, once for each notification that is about to be posted.
     */
    protected abstract fun getTitleAndMessage(): Pair<String, String>

    protected lateinit var prefs: AppPreferences
    private val notificationHelper = NotificationManagerCompat.from(context.applicationContext)

    /**
     * The tag is computed on each read from the subclass's reminder type.
     */
    private val logTag get() = "Reminders.${getReminderType()}"

    override fun doWork(): Result {
        // The assignment sits before the try, so rescheduleAlarm in the finally block never meets
        // an uninitialized prefs; a failure here skips rescheduling altogether.
        prefs = App.appComponent.providerC.get() as AppPreferences

        Logger.debug(logTag) { "doWork()" }
        try {
            val type = getReminderType().toReminderType()
            return if (AppUtils5.shouldShowNotification(type, applicationContext, prefs)) {
                showNotification()
                Result.success()
            } else {
                // Each condition is read again only for this log line; the decision itself came
                // from shouldShowNotification.
                val context = applicationContext
                val appNotifEnabled = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
                val notifTypeEnabled = AppUtils5.isNotificationTypeEnabled(type, context)
                val channelEnabled = CommonUtils.isChannelEnabled(type, context)
                val userOptedIn = isOptedIn(type, prefs)
                Logger.info(logTag) {
                    "Notification didn't show up:" +
                        " isAppNotificationEnabled=$appNotifEnabled," +
                        " isTypeEnabled=$notifTypeEnabled," +
                        " isChannelEnabled=$channelEnabled," +
                        " isOptedIn=$userOptedIn"
                }
                Result.failure()
            }
        } finally {
            // This runs after success, after failure and after an exception, so a failed
            // notification does not stop the next alarm from being set; an exception still
            // propagates afterwards.
            rescheduleAlarm()
        }
    }

    /**
     * Schedules the next alarm for this reminder.
     */
    private fun rescheduleAlarm() {
        val type = getReminderType()
        val appContext = applicationContext
        val triggerTime = getReminderInterval(prefs)
        ReminderScheduler2.reschedule(appContext, type, triggerTime, immediately = true)
    }

    private fun showNotification() {
        Logger.debug(logTag) { "showNotification()" }
        val (title, message) = getTitleAndMessage()

        val context = applicationContext
        val intent = Intent(context, SplashActivity::class.java)
        Logger.debug(logTag) { "showNotification(): title=$title, message=$message" }
        val reminderType = getReminderType().toReminderType()
        val notificationKey = AppUtils5.getNotificationKey(reminderType)

        // The notification key doubles as the channel id, so it has to match the channel created
        // below for the notification to be shown.
        val builder = NotificationCompat.Builder(context, notificationKey).apply {
            setContentTitle(title)
            setContentText(message)
            setSmallIcon(R.drawable.ic_bc)
            setColor(ContextCompat.getColor(context, R.color.notification__indicator))
            setOnlyAlertOnce(true)
            setAutoCancel(true)
            setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(message)
                    .setBigContentTitle(title)
            )
        }

        // Distinct request codes keep each reminder's PendingIntent separate, so
        // FLAG_UPDATE_CURRENT only refreshes the intent of the same reminder.
        val requestCode = when (getReminderType()) {
            Water -> 5
            PrenatalVitamins -> 4
        }
        // The referrer is set on the intent before it is wrapped below, so the wrapped intent
        // carries it.
        DeepLinkUtils.setReferrer("Notification_" + AppUtils5.getNotificationKey(getReminderType().toReminderType()), intent)

        // Android 12 and higher require an explicit mutability flag, and this tap intent needs no
        // changes after it is created.
        val pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        builder.setContentIntent(PendingIntent.getActivity(context, requestCode, intent, pendingFlags))

        // set the notification color
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary))
        // The second setColor replaces the indicator color set earlier, so the lights also use
        // colorPrimary, blinking 1000 ms on and 1000 ms off.
        builder.setLights(builder.color, 1000, 1000)

        val notification = builder.build()
        Logger.debug(logTag) { "notify(): notification built:" }

        // Android 8+ drops a notification whose channel does not exist, and nothing else creates this one
        CommonUtils.createNotificationChannel(reminderType, context)
            ?.let { (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(it) }
        try {
            // The ids match the request codes (Water 5, PrenatalVitamins 4), so with a null tag a
            // new reminder replaces a shown one of the same type.
            val notificationId = getNotificationId()
            notificationHelper.notify(null, notificationId, notification)
        } catch (error: Throwable) {
            Logger.warn(logTag, error) { "showNotification(): Error while posting notification" }
        }
    }

    private fun getNotificationId(): Int = when (getReminderType()) {
        Water -> 5
        PrenatalVitamins -> 4
    }
}
