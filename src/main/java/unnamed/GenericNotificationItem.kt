package unnamed

/**
 * A notification setting's row with an on/off switch (the settings list builds one for each
 * [GenericLoadingState]; the switch reports its type through SwitchListener kind 1), beside the
 * reminder rows ([ReminderSettingsItem]).
 */
class GenericNotificationItem(
    @JvmField val notificationData: GenericLoadingState
) : ListItem5(null) {

    /** Two rows are the same when they stand for the same notification type. */
    override fun isSameItem(other: ListItem5): Boolean =
        other is GenericNotificationItem && notificationData.type == other.notificationData.type

    /** Content covers the loading and on flags too. */
    override fun isSameContent(other: ListItem5): Boolean =
        other is GenericNotificationItem && notificationData.type == other.notificationData.type &&
            notificationData.isLoading == other.notificationData.isLoading && notificationData.isOn == other.notificationData.isOn
}
