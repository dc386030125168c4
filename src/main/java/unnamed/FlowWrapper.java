package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * The home feed's notifications count section (type 3; HomeViewModel2 builds it): the notification
 * repository's unread count as NotificationsCountUpdates. The merged constructors that no file calls
 * (types 0, 1, 2, 4 and 5) stand in DetachedFlowWrapper.
 */
public final class FlowWrapper implements ViewStateHolder {
    public final int type;
    public final Flow flow;

    public FlowWrapper(NotificationRepository notificationRepository) {
        this.type = 3;
        notificationRepository.getClass();
        Flow notificationsFlow = notificationRepository.getUnreadCount();
        this.flow = new HomeNotificationsCountFlow(notificationsFlow);
    }

    @Override
    public final Flow getState() {
        return (HomeNotificationsCountFlow) this.flow;
    }
}
