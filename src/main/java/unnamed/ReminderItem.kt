package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * The anchor row before a category's rows in the notification settings list (ListItemController
 * kind 4): it shows nothing and marks where the [category] starts, so that the settings screen can
 * scroll to a category (the reminders, when opened to show them).
 */
class ReminderItem(val category: NotificationCategory) : ListItem5(null) {

    /** One anchor per category. */
    override val itemId: Any? get() = category

    override fun isSameContent(other: ListItem5): Boolean = other is ReminderItem && category == other.category

    override val layoutRes: Int get() = R.layout.view_holder_settings_notifications_category_anchor
}
