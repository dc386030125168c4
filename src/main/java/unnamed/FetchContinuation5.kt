/*
 * Keeps the suspended state of the owner's emit call; on resumption it stores the result, sets the
 * top bit of label and calls emit again with itself as the continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

final class FetchContinuation5(
    val owner: NotificationSettingsUseCase,
    continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0
    override
    fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }

}
