/*
 * Holds the paused state of NotificationRepository.submitNotifications, keeping a response and an
 * offset. On resume it stores the unwrapped result value, flags label's sign bit, and calls
 * submitNotifications again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendableContinuation2(
    val owner: NotificationRepository,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var state: NotificationResponse? = null
    var offset = 0L
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return owner.submitNotifications(null, this)
    }
}
