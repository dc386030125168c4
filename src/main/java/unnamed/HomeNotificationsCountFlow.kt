package unnamed

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The home feed's notifications section (FlowAdapter kind 12, split out by role): each unread
 * count the notification repository holds becomes a [NotificationsCountUpdate] for the home feed's
 * reducer. The feed's load asks the server for the member's notifications once (the repository's
 * refreshNotifications, which sets the count), as the older app fetched them once the member
 * signed in; otherwise only the notifications screen fetched them and the bell's badge stayed off.
 */
class HomeNotificationsCountFlow(private val repository: NotificationRepository) : Flow<ContentUpdate> {
    override suspend fun collect(collector: FlowCollector<ContentUpdate>) = coroutineScope {
        launch { repository.refreshNotifications() }
        repository.unreadCount.collect { count -> collector.emit(NotificationsCountUpdate(count)) }
    }
}
