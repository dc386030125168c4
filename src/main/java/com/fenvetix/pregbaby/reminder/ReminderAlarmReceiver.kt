/*
 * Turns a reminder alarm broadcast into a WorkManager job. onReceive maps the intent action to a
 * ReminderType and drops the alarm when that reminder's notification type is disabled. Otherwise
 * it enqueues the matching ReminderNotificationWorker subclass as unique one-time work. The
 * worker, not this receiver, posts the notification and schedules the next alarm.
 */
package com.fenvetix.pregbaby.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import unnamed.Logger
import unnamed.ReminderType
import unnamed.ReminderType.PrenatalVitamins
import unnamed.ReminderType.Water
import unnamed.AppUtils5
import unnamed.NotificationType

class ReminderAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context ends handling silently, because WorkManager cannot be reached without
        // one.
        context ?: return

        Logger.debug("Reminders") {
            "Alarm call for intent: $intent"
        }

        // A null action, or one that matches no entry, ends handling here.
        val reminderType = intent?.action?.let { action ->
            ReminderType.entries.firstOrNull {
                // This when has no else branch, so a new ReminderType will not compile until it
                // gets an action string here and a branch in the two whens below.
                val actionName = when (it) {
                    Water -> "com.fenvetix.pregbaby.notifications.reminder.WATER"
                    PrenatalVitamins -> "com.fenvetix.pregbaby.notifications.reminder.PRENATAL_VITAMINS"
                }
                actionName == action
            }
        } ?: return

        Logger.debug("Reminders.Utils") {
            "Alarm for reminder type: ${reminderType.name}"
        }

        val shouldEnqueueWorker = when (reminderType) {
            Water -> AppUtils5.isNotificationTypeEnabled(NotificationType.ReminderWater, context)
            PrenatalVitamins -> AppUtils5.isNotificationTypeEnabled(NotificationType.ReminderPrenatalVitamins, context)
        }
        if (!shouldEnqueueWorker) {
            Logger.info("Reminders.Worker.${reminderType.name}") {
                "Notification didn't show up: notification for ${reminderType.name} is disabled"
            }
            // Returning here enqueues no worker, so the worker's reschedule step also does not run
            // for this alarm.
            return
        }

        Logger.debug("Reminders.Worker.${reminderType.name}") {
            "Queuing work for reminder"
        }
        val workerClass = when (reminderType) {
            Water -> ReminderNotificationWorkerWater::class.java
            PrenatalVitamins -> ReminderNotificationWorkerPrenatalVitamins::class.java
        }

        // For Water the tag is "ReminderNotificationWorkerWater.Worker.Tag" and the unique work
        // name is "ReminderNotificationWorkerWater.Worker".
        val builder = OneTimeWorkRequest.Builder(workerClass)
            .addTag("${workerClass.simpleName}.Worker.Tag")
        val workRequest = builder.build()
        // Any pending work for this reminder is replaced by the new request.
        WorkManager.getInstance(context).enqueueUniqueWork("${workerClass.simpleName}.Worker", ExistingWorkPolicy.REPLACE, workRequest)
    }
}
