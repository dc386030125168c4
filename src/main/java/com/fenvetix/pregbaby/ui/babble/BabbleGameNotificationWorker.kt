/*
 * Runs a WorkManager job that, around 19:00 each day, decides whether to post a reminder
 * notification for the babble game and then schedules its own next run. doWork checks locale
 * support, system notification permission and the in-app toggle, and then calls showNotification.
 * showNotification asks the repository for a decision, and the textsFor extension maps that
 * decision to a title and text pair while advancing or clearing the reminder stage and next date
 * kept in GamePreferences. Stages step Days0, Days7, Days15, Days35 and then Never, with each post
 * spaced further apart. Once the locale check passes, the finally block cancels every tagged
 * request and enqueues a fresh one whose delay comes from delayFor.
 */
package com.fenvetix.pregbaby.ui.babble

import preferences.GamePreferences
import preferences.clearPreference
import preferences.firstValue
import preferences.writeValue
import repository.BabbleGameCompleted
import repository.BabbleRepository
import repository.NotificationDecision
import com.fenvetix.pregnancytracker.R
import deeplink.DeepLinkRouter
import android.app.Notification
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
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.babble.BabbleGameNotificationWorker.NotificationType.Days0
import com.fenvetix.pregbaby.ui.babble.BabbleGameNotificationWorker.NotificationType.Days15
import com.fenvetix.pregbaby.ui.babble.BabbleGameNotificationWorker.NotificationType.Days35
import com.fenvetix.pregbaby.ui.babble.BabbleGameNotificationWorker.NotificationType.Days7
import com.fenvetix.pregbaby.ui.babble.BabbleGameNotificationWorker.NotificationType.Never
import di.ComponentHolder
import unnamed.Logger2
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.milliseconds
import locale.LocaleSupport
import dates.copyOf
import dates.format
import dates.normalize
import dates.now
import clock.TimeProvider

private const val TAG = "BabbleGameNotificationWorker"
/**
 * Every request built in enqueueWork carries this tag, which lets rescheduleWorker cancel all
 * pending runs at once.
 */
private const val WORK_REQUEST_TAG = "BabbleGameNotification.Worker.Tag"

class BabbleGameNotificationWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    @Inject
    lateinit var app: PregBabyApplication
    @Inject
    lateinit var babbleRepo: BabbleRepository
    @Inject
    lateinit var prefs: GamePreferences

    /**
     * The same manager checks whether the system allows notifications in doWork and posts them in
     * showNotification.
     */
    private val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context.applicationContext)

    init {
        // Injection runs at construction, before doWork reads app, babbleRepo or prefs; if it is
        // skipped, reading any of them throws UninitializedPropertyAccessException.
        ComponentHolder.component().inject(this)
    }

    /**
     * typeRaw is the string written to prefs.notificationTypeRaw and matched by typeFromRaw, so a
     * changed raw value makes an already stored stage fall back to Days0.
     */
    enum class NotificationType(val typeRaw: String) {

        Days0("Days0"),
        Days7("Days7"),
        Days15("Days15"),
        Days35("Days35"),
        Never("Never");

        /**
         * This empty companion exists so that typeFromRaw can be declared as an extension on it.
         */
        companion object
    }

    /**
     * Null, empty and unknown stored values all map to Days0, so a first run or cleared prefs
     * starts the cycle at the first stage.
     */
    fun NotificationType.Companion.typeFromRaw(raw: String?): NotificationType =
        when {
            raw.isNullOrEmpty() -> Days0
            else -> NotificationType.entries.find { it.typeRaw == raw } ?: Days0
        }

    /**
     * The delay depends on the stage that follows this one, not on this one. For Days0 the next
     * stage is Days7, giving now + 604,800,000 ms. After Days35 the next stage is Never, which
     * stores -1; textsFor then treats that date as today.
     */
    fun NotificationType.nextNotificationTime(now: Long): Long =
        when (nextType()) {
            Days0 -> -1
            Days7 -> now + 7.days.inWholeMilliseconds
            Days15 -> now + 15.days.inWholeMilliseconds
            Days35 -> now + 35.days.inWholeMilliseconds
            Never -> -1
        }

    /**
     * Never maps to itself, so once reached the stage stays Never until prefs are cleared.
     */
    fun NotificationType.nextType(): NotificationType {
        return when (this) {
            Days0 -> Days7
            Days7 -> Days15
            Days15 -> Days35
            Days35 -> Never
            Never -> Never
        }

    }

    /**
     * Returns null when nothing should be posted. On the way it may rewrite or clear the stored
     * stage and date, so calling it changes state even when it returns null.
     */
    fun NotificationDecision?.textsFor(): Pair<String, String>? = when (this) {
        is NotificationDecision.Finished.DoneToday -> {
            // Clearing both prefs restarts the cycle: the next Due decision reads Days0, and
            // because no date is stored it falls back to today.
            prefs.notificationTypeRaw().clearPreference()
            prefs.nextNotificationDate().clearPreference()
            logNoNotification()
        }

        is NotificationDecision.Due -> {
            val now = now()
            // A stored date of zero or less, either cleared or the -1 written after Days35, counts
            // as now, so a Due decision posts on that same run.
            val expectedNotificationDateNormalized =
                prefs.nextNotificationDate().firstValue().takeIf { it > 0 }?.let { normalize(it) } ?: now
            // A notification goes out when the stored day is today or already past. Days before
            // it post nothing.
            if (now < expectedNotificationDateNormalized) {
                Logger2.debug(TAG) { "- today is not the day, expectedNotificationDate: ${format(expectedNotificationDateNormalized)}" }
                null
            } else {
                // The stage and date are saved before the texts are built. For example, stored
                // Days7 writes Days15 and now + 15 days but posts the Days7 texts, and these
                // writes persist even if posting later fails.
                val notificationType = NotificationType.typeFromRaw(prefs.notificationTypeRaw().firstValue())
                val nextNotificationType = notificationType.nextType()
                prefs.notificationTypeRaw().writeValue(nextNotificationType.typeRaw)
                prefs.nextNotificationDate().writeValue(notificationType.nextNotificationTime(now))

                Logger2.debug(TAG) {
                    ("- expected next notification [$nextNotificationType]," +
                        "\n                           on ${format(prefs.nextNotificationDate().firstValue())}" +
                        "\n                    ").trimIndent()
                }
                // When the stored stage is Never, this returns null, so nothing posts; Never and
                // -1 are written again on each later run.
                getNotificationTexts(notificationType)
            }
        }

        is BabbleGameCompleted -> {
            // A completed game clears the cycle and still posts the default texts once.
            prefs.notificationTypeRaw().clearPreference()
            prefs.nextNotificationDate().clearPreference()
            defaultTexts()
        }

        else -> {
            // This branch also covers a null decision from the repository.
            Logger2.warn(TAG) { "- cannot determine current babble game state - do nothing" }
            null
        }
    }

    override suspend fun doWork(): Result {
        Logger2.debug(TAG) { "*START" }

        val resources = app.resources
        // Returning before the try block skips the finally, so an unsupported locale ends the
        // daily chain instead of rescheduling it.
        val isSupportedLocale = resources.getBoolean(R.bool.babble_game_enabled_for_locale)
        if (!isSupportedLocale) {
            Logger2.warn(TAG) { "- not supported for current locale: ${LocaleSupport.describe(app)}" }
            return Result.failure()
        }
        // The finally block runs on success, on failure and when an exception is thrown, so the
        // next run is scheduled even when notifications are switched off.
        try {
            return when {
                !notificationManager.areNotificationsEnabled() -> {
                    Logger2.warn(TAG) { "- notifications are disable" }
                    Result.failure()
                }

                // System permission is checked first, then the app's own preference; both must be
                // on for showNotification to run.
                prefs.notificationsEnabled().firstValue() -> {
                    showNotification()
                    Result.success()
                }

                else -> {
                    Logger2.warn(TAG) { "- notification channel is disable" }
                    Result.failure()
                }

            }

        } finally {
            rescheduleWorker()
        }
    }

    fun defaultTexts(): Pair<String, String> {
        val title = app.getString(R.string.babble_notification_default_title)
        val text = app.getString(R.string.babble_notification_default_text)
        return title to text
    }

    /**
     * The texts for the current stage, not the next one, are returned. Never has no texts and
     * yields null.
     */
    fun getNotificationTexts(currentNotificationType: NotificationType) =
        when (currentNotificationType) {
            Days0 -> {
                val titleRes = app.getString(R.string.babble_notification_days0_title)
                val textRes = app.getString(R.string.babble_notification_days0_text)
                titleRes to textRes
            }

            Days7 -> {
                val titleRes = app.getString(R.string.babble_notification_days7_title)
                val textRes = app.getString(R.string.babble_notification_days7_text)
                titleRes to textRes
            }

            Days15 -> {
                val titleRes = app.getString(R.string.babble_notification_days15_title)
                val textRes = app.getString(R.string.babble_notification_days15_text)
                titleRes to textRes
            }

            Days35 -> {
                val titleRes = app.getString(R.string.babble_notification_days35_title)
                val textRes = app.getString(R.string.babble_notification_days35_text)
                titleRes to textRes
            }

            Never -> null
        }

    private suspend fun showNotification() {
        Logger2.debug(TAG) { "- showNotification" }
        val decision = babbleRepo.nextDecision()
        // A null pair ends the method here without building an intent or posting anything.
        val (title, text) = decision.textsFor() ?: return

        val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(app.getString(R.string.babble_game_deeplink))
            }

        val notification = buildNotification(title, text, intent)
        try {
            // The fixed id 1 means each post replaces any earlier babble notification still shown.
            // A failed post is only logged, so doWork still reports success.
            notificationManager.notify(1, notification)
        } catch (e: Throwable) {
            Logger2.error(TAG, e) { "Cannot post notification" }
        }
    }

    fun buildNotification(title: String, message: String, cta: Intent): Notification {
        Logger2.debug(TAG) { "- buildNotification: $title - $message" }

        val channel = "com.fenvetix.pregnancytracker.babble_game"

        return NotificationCompat.Builder(app, channel).apply {
            // An empty title becomes null, so no blank title row is shown.
            setContentTitle(title.takeIf { it.isNotEmpty() })
            setContentText(message)
            setSmallIcon(R.drawable.ic_notification_small)
            setLargeIcon((ContextCompat.getDrawable(app, R.drawable.babble_notification_large_icon) as? BitmapDrawable)?.bitmap)
            setColor(ContextCompat.getColor(app, R.color.notification_accent))
            setAutoCancel(true)
            setOnlyAlertOnce(true)
            setStyle(NotificationCompat.BigTextStyle().bigText(message).setBigContentTitle(title))

            // The channel id is also passed to DeepLinkRouter.uriFor as the source attached to the
            // intent.
            DeepLinkRouter.attach(cta, source = DeepLinkRouter.uriFor(channel))
            // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
            // extras on every post, and FLAG_IMMUTABLE stops receivers from altering it.
            setContentIntent(PendingIntent.getActivity(app, 1, cta, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

            val ledColor = ContextCompat.getColor(app, R.color.notification_light)
            // The later setColor call wins, so the light colour replaces the accent colour set
            // above.
            setColor(ledColor)
            setLights(ledColor, 1000, 1000)
        }.build()

    }

    private fun rescheduleWorker() {
        // Calling get() blocks until every tagged request is cancelled, so the cancel cannot race
        // the enqueue that follows.
        val cancelResult = WorkManager.getInstance(app).cancelAllWorkByTag(WORK_REQUEST_TAG).result.get()
        Logger2.debug(TAG) { "- prepare for re-schedule, cancel all current workers result - $cancelResult" }
        Logger2.debug(TAG) { "*COMPLETE" }
        Logger2.debug(TAG) { "-".repeat(40) }
        Logger2.debug(TAG) { "*RE-SCHEDULE" }
        enqueue(app, "BabbleGameNotification.reschedule")
    }

    /**
     * Returns null so the DoneToday branch of textsFor produces no texts.
     */
    fun logNoNotification(): Pair<String, String>? {
        Logger2.warn(TAG) { "- the game is completed today - do nothing" }
        return null
    }

    companion object {

        // Delay until hour 19 of today, or of tomorrow once it is 18:55 or later.
        fun delayFor(timeProvider: TimeProvider = TimeProvider.system()): Long {
            // Calendar.getInstance uses the device's default time zone, so 19:00 means local time.
            val now = Calendar.getInstance().apply { timeInMillis = timeProvider.now() }

            val earliestToday = now.copyOf().apply {
                set(Calendar.HOUR_OF_DAY, 18)
                set(Calendar.MINUTE, 55)
            }
            val scheduleTime = now.copyOf().apply {
                set(Calendar.HOUR_OF_DAY, 19)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                // earliestToday keeps now's seconds, so any moment from 18:55:00 onward compares
                // as equal or later and moves the run to tomorrow. For example, 18:58 gives a
                // delay of about 24 h 2 min rather than 2 minutes, while 10:00 gives 9 h.
                if (now >= earliestToday) {
                    add(Calendar.DAY_OF_MONTH, 1)
                }
            }
            Logger2.verbose(TAG) { "\tscheduleTime=${Date(scheduleTime.timeInMillis)}" }
            Logger2.verbose(TAG) { "\tnow=${Date(now.timeInMillis)}" }

            return scheduleTime.timeInMillis - now.timeInMillis
        }

        fun enqueue(context: Context, initiator: String) {
            Logger2.debug(TAG) { "-".repeat(40) }
            Logger2.debug(TAG) { "*ENQUEUE (initiator=$initiator)" }
            // The locale is checked here as well, so an unsupported locale never gets a request
            // enqueued.
            val isSupportedLocale = context.resources.getBoolean(R.bool.babble_game_enabled_for_locale)
            if (isSupportedLocale) {
                val delay = delayFor()
                enqueueWork(context, delay)
            } else {
                Logger2.warn(TAG) { "- not supported for current locale: ${LocaleSupport.describe(context)}" }
            }
            Logger2.debug(TAG) { "-".repeat(40) }
        }

        private fun enqueueWork(context: Context, delay: Long) {
            val scheduleTime = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis() + delay
            }
            // Calendar.MONTH is zero-based, so a run on the 15th of March produces a name ending
            // in /2/15. Runs on different days get different names, and REPLACE only replaces a
            // pending request for the same day.
            val scheduleDate = "${scheduleTime.get(Calendar.YEAR)}/${scheduleTime.get(Calendar.MONTH)}/${scheduleTime.get(Calendar.DAY_OF_MONTH)}"
            Logger2.debug(TAG) { "- show notification around ${Date(scheduleTime.timeInMillis)}, or in ~${delay.milliseconds.inWholeMinutes} min" }
            OneTimeWorkRequestBuilder<BabbleGameNotificationWorker>()
                .addTag(WORK_REQUEST_TAG)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build()
                .let {
                    WorkManager.getInstance(context).enqueueUniqueWork("BabbleGameNotification.Worker-$scheduleDate", ExistingWorkPolicy.REPLACE, it)
                }
        }
    }
}
