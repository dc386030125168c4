package unnamed

/** One row of the notification settings: the notification type it switches. */
interface NotificationSetting {
    val type: NotificationType
}
