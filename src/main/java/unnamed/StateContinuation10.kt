/*
 * Keeps the saved state of NotificationRepository.refreshNotifications across suspension,
 * including a NotificationResponse and a timeout, and re-enters that function on resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateContinuation10(
    private val owner: NotificationRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var state: Int = 0
    var source: NotificationResponse? = null
    var timeout: Long = 0L

    override fun invokeSuspend(value: Result<Any?>): Any? {
        result = value.value
        // The sign bit marks a resumption for refreshNotifications.
        state = state or Int.MIN_VALUE
        return owner.refreshNotifications(this)
    }
}
