package unnamed

/** The notification type a daily reminder is posted as. */
fun ReminderType.toReminderType(): NotificationType = when (this) {
    ReminderType.PrenatalVitamins -> NotificationType.ReminderPrenatalVitamins
    ReminderType.Water -> NotificationType.ReminderWater
}

/** Whether the user turned [type] on in the notification settings. */
fun isOptedIn(type: NotificationType, prefs: AppPreferences): Boolean = NotificationTypeUtils.isEnabledInPrefs(type, prefs)
