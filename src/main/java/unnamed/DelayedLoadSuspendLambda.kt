/*
 * A suspend function object that pairs a notification type with a reminder setting built from that
 * type, the time it is given, and whether AppUtils5 says to show the notification for the view
 * state's application and settings.
 */
package unnamed

class DelayedLoadSuspendLambda(
    private val notificationType: NotificationType,
    private val viewState: NotificationViewState
) : suspend (Long, Boolean, Long) -> Pair<NotificationType, ReminderNotificationSetting> {

    // Only the last value, the time, is used.
    override suspend fun invoke(
        unusedTime: Long,
        unusedFlag: Boolean,
        timeMillis: Long
    ): Pair<NotificationType, ReminderNotificationSetting> {
        // The flag is worked out again on each call, so it uses the settings as they are at that
        // moment.
        return notificationType to ReminderNotificationSetting(
            notificationType,
            AppUtils5.shouldShowNotification(
                notificationType,
                viewState.getApplication(),
                viewState.settings
            ),
            timeMillis
        )
    }
}
