package unnamed

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.fenvetix.pregbaby.reminder.ReminderAlarmReceiver
import java.util.Calendar

/**
 * Sets the daily alarm of a reminder (water, prenatal vitamins): at the reminder's time of day
 * ([timeOfDayMillis], milliseconds after midnight) the alarm calls [ReminderAlarmReceiver] with the
 * reminder's action, which queues the reminder's notification worker. One alarm per reminder type;
 * setting it again replaces it. (The Appointments table's DAO keeps the name ReminderScheduler.)
 */
object ReminderScheduler2 {

    /**
     * Sets the alarm to the next time of day [timeOfDayMillis]: later today, or tomorrow when that
     * time has passed or when [immediately] is set (the reminder has just gone off, as the worker
     * reschedules it).
     */
    @JvmStatic
    fun schedule(context: Context, type: ReminderType, timeOfDayMillis: Long, immediately: Boolean) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        val now = Calendar.getInstance()
        val trigger = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            timeInMillis += timeOfDayMillis
        }
        if (immediately || !trigger.after(now)) {
            trigger.add(Calendar.DAY_OF_YEAR, 1)
        }
        Logger.debug("Reminders.Utils") { "Scheduling ${type.name} reminder at ${trigger.time}" }
        alarmManager.set(AlarmManager.RTC_WAKEUP, trigger.timeInMillis, alarmIntent(context, type))
    }

    /** The same as [schedule], under the name the reminder worker uses. */
    @JvmStatic
    fun reschedule(context: Context, type: ReminderType, timeOfDayMillis: Long, immediately: Boolean) =
        schedule(context, type, timeOfDayMillis, immediately)

    private fun alarmIntent(context: Context, type: ReminderType): PendingIntent {
        // The action is what ReminderAlarmReceiver matches the reminder type by.
        val action = when (type) {
            ReminderType.Water -> "com.fenvetix.pregbaby.notifications.reminder.WATER"
            ReminderType.PrenatalVitamins -> "com.fenvetix.pregbaby.notifications.reminder.PRENATAL_VITAMINS"
        }
        val intent = Intent(context, ReminderAlarmReceiver::class.java).setAction(action)
        return PendingIntent.getBroadcast(
            context, type.ordinal, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }
}
