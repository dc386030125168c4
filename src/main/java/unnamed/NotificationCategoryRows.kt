package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * A category's notification rows in the notification settings list (ListItemController kind 4,
 * after the category's anchor and title rows): the [category] and its [notifications], shown in one
 * row of their own.
 */
class NotificationCategoryRows(val category: NotificationCategory, val notifications: List<*>) : ListItem5(null) {

    /** One row of notifications per category. */
    override val itemId: Any? get() = category

    override fun isSameContent(other: ListItem5): Boolean =
        other is NotificationCategoryRows && category == other.category && notifications == other.notifications

    override val layoutRes: Int get() = R.layout.view_holder_settings_notifications_category_notifications
}
