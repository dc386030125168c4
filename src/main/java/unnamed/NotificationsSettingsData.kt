/*
 * Pairs an enabled flag with a list of NotificationSettingsSection entries.
 */
package unnamed

data class NotificationsSettingsData(
    val areNotificationsEnabled: Boolean,
    val categories: List<NotificationSettingsSection>
)
