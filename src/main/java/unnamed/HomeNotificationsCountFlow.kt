package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The home feed's notifications section (FlowAdapter kind 12, split out by role): each unread
 * count the notification repository holds becomes a [NotificationsCountUpdate] for the home feed's
 * reducer.
 */
class HomeNotificationsCountFlow(private val unreadCount: Flow<Int>) : Flow<ContentUpdate> {
    override suspend fun collect(collector: FlowCollector<ContentUpdate>) {
        unreadCount.collect { count -> collector.emit(NotificationsCountUpdate(count)) }
    }
}
