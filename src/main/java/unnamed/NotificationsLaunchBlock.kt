package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The notification screen's launch blocks, run in the details view model's scope: kind 0 refreshes
 * the notifications when the screen binds its view model, kind 1 marks every held notification
 * read (the menu's "mark all read").
 */
class NotificationsLaunchBlock(
    private val viewModel: DetailsViewModel,
    private val completion: Continuation<Any?>?,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    suspend fun run() {
        val repository = viewModel.source
        when (kind) {
            0 -> repository.refreshNotifications()
            else -> repository.submitNotifications(repository.notifications.value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(p2 as Continuation<Unit>)
}
