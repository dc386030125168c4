/*
 * Presents one reminder notification setting as a settings list row.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class ReminderSettingsItem(
    val reminderData: ReminderNotificationSetting
) : ListItem5(null) {

    val reminder = reminderData

    override fun isSameItem(other: ListItem5): Boolean {
        // Identity and content both compare the same setting with equals, so two items match
        // exactly when their settings are equal.
        return other is ReminderSettingsItem && reminderData == other.reminderData
    }

    override fun isSameContent(other: ListItem5): Boolean = other is ReminderSettingsItem && reminder == other.reminder

    override val layoutRes: Int get() = R.layout.view_holder_settings_notifications_item_reminder
}
