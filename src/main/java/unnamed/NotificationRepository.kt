/*
 * Keeps notifications and an unread count in two state flows that are updated from an API. Each
 * public suspend call first returns early when a resource flag disables notifications or the app
 * state gives no legacy id. It then branches on the API result: success writes the flows and
 * failure only logs. Fetching notifications and submitting read ones replace both the list and the
 * count from the response, while refreshing the latest record only zeroes the count.
 */
package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.flow.MutableStateFlow

class NotificationRepository(
    application: PregBabyApplication,
    private val api: EncodedRequestClient,
) {
    private val contentLocale = application.getString(R.string.content_locale)
    /**
     * Inverted resource flag; when true, every public call returns without sending a request.
     */
    private val notificationsDisabled = !application.resources.getBoolean(R.bool.bc_notification_enabled)
    /**
     * Replaced as a whole on each successful fetch or submit, and starts empty.
     */
    val notifications: MutableStateFlow<List<NotificationItem>> = MutableStateFlow(emptyList<NotificationItem>())
    /** The unread notifications count, as the home feed and the calendar show it. */
    val unreadCount: MutableStateFlow<Int> = MutableStateFlow(0)


    suspend fun refreshLatest() {
        if (notificationsDisabled) return
        val billingId = AppUtils5.getAppState()?.legacyId ?: return
        // The success payload is ignored; only the local count is reset.
        return when (val item = api.fetchRecord(billingId, contentLocale)) {
            is ApiError -> fetchRecordFailure(item.cause)
            is ApiSuccess -> fetchRecordSuccess()
        }
    }

    suspend fun refreshNotifications() {
        if (notificationsDisabled) return
        val billingId = AppUtils5.getAppState()?.legacyId ?: return
        return when (val item = api.fetchItem(billingId, contentLocale)) {
            is ApiError -> fetchItemFailure(item.cause,)
            is ApiSuccess -> fetchItemSuccess(item.data)
        }
    }

    suspend fun submitNotifications(returnVals: List<NotificationItem>) {
        if (notificationsDisabled) return
        // An empty list sends no request and leaves both flows unchanged.
        if (returnVals.isEmpty()) return
        val billingId = AppUtils5.getAppState()?.legacyId ?: return
        // Each item becomes one read record with its id and code, so three items give a batch of
        // three.
        val items = returnVals.map { NotificationRead(contentLocale, billingId,  it.id,  it.code) }
        return when (val item = api.submitBatch(contentLocale, billingId, items)) {
            is ApiError -> submitBatchFailure(item.cause)
            is ApiSuccess -> submitBatchSuccess(item.data)
        }
    }

    private fun submitBatchFailure(throwable: Throwable?) {
        Logs.error(TAG, throwable) { "Failed to load notifications" }
    }

    private fun submitBatchSuccess(item: NotificationResponse) {
        // A null list in the response becomes empty and a null count becomes zero.
        notifications.value = item.notifications.orEmpty()
        unreadCount.value = item.unreadCount ?: 0
    }

    private fun fetchRecordFailure(throwable: Throwable?) {
        Logs.error(TAG, throwable) { "Failed to reset unread notification count" }
    }

    private fun fetchRecordSuccess() {
        unreadCount.value = 0
    }

    private fun fetchItemSuccess(item: NotificationResponse) {
        notifications.value = item.notifications.orEmpty()
        unreadCount.value = item.unreadCount ?: 0
    }

    private fun fetchItemFailure(throwable: Throwable?) {
        Logs.error(TAG, throwable) { "Failed to load notifications" }
    }

    private companion object {
        private const val TAG = "NotificationRepository"
    }
}
