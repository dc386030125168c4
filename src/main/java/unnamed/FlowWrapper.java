package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * The home feed's notifications count section (type 3; HomeViewModel2 builds it): the notification
 * repository's unread count as NotificationsCountUpdates, fetched as the feed loads. The merged constructors that no file calls
 * (types 0, 1, 2, 4 and 5) stand in DetachedFlowWrapper.
 */
public final class FlowWrapper implements ViewStateHolder {
    public final int type;
    public final Flow flow;

    public FlowWrapper(NotificationRepository notificationRepository) {
        this.type = 3;
        notificationRepository.getClass();
        this.flow = new HomeNotificationsCountFlow(notificationRepository);
    }

    @Override
    public final Flow getState() {
        return (HomeNotificationsCountFlow) this.flow;
    }
}
