package unnamed

/**
 * The notification settings row of a reminder: its notification type, whether the reminder is on
 * and the time of day it fires (millis), as DelayedLoadSuspendLambda builds it.
 */
data class ReminderNotificationSetting(
    override val type: NotificationType,
    val isOn: Boolean,
    val timeMillis: Long
) : NotificationSetting
