package unnamed

/**
 * What a screen that hosts the notification settings dialog does when notifications are off: open
 * the app's notification settings (app notifications disabled), or the settings of one channel
 * (that type's channel disabled). CalendarTabsFragment and NotificationSettingsFragment implement
 * it; NotificationSettingsDialogFragment finds it on its parent fragment or context.
 */
interface ChannelActions {
    fun openNotificationSettings()

    fun openChannelSettings(type: NotificationType)
}
