package unnamed

import com.fenvetix.pregnancytracker.R

class ReminderSettingsItem(
    val reminderData: ReminderNotificationSetting
) : ListItem(null) {

    val reminder = reminderData.reminder

    /**
     * Two items are the same when their whole reminder settings are equal.
     */
    override fun isSameItem(other: ListItem): Boolean {
        return other is ReminderSettingsItem && reminderData == other.reminderData
    }

    /**
     * The reminder alone is the content.
     */
    override fun getContent(): Any = reminder

    override fun getLayoutRes(): Int = R.layout.view_holder_settings_notifications_item_reminder
}
