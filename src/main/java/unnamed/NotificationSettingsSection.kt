package unnamed

/**
 * One titled section of the notification settings list: the settings of one [category] (built by
 * NotificationSettingsSections from the settings by type), in the order they are shown.
 */
data class NotificationSettingsSection(
    @JvmField val category: NotificationCategory,
    @JvmField val title: String,
    @JvmField val notifications: List<NotificationSetting>,
)
