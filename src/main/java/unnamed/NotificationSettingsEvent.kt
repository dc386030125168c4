package unnamed

/**
 * One-off events of the notification settings screen: scroll to the reminders, or ask to turn
 * notifications on.
 */
enum class NotificationSettingsEvent {
    ShowReminders,
    ShowEnableNotificationDialog
}
