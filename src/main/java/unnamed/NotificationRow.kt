/*
 * Wraps one NotificationItem as a row of the notification list, identified by the item's id.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

/** The notification list's row for one [NotificationItem]. */
class NotificationRow(val notification: NotificationItem) : ListItem5(null) {

    override val itemId: Any? = notification.id

    override val layoutRes: Int
        get() = R.layout.view_holder_notification_item

    /**
     * Same row when the ids match, so two rows whose ids are both null also match.
     */
    override fun isSameItem(other: ListItem5): Boolean {
        return other is NotificationRow && notification.id == other.notification.id
    }
}
