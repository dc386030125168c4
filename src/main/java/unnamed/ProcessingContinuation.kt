/*
 * Holds the suspended state of the owner's emit call: a collector, an index and an ApiError that
 * survive suspension. On resumption it stores the raw result and calls emit again with itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

final class ProcessingContinuation(
    val owner: FlowTransform,
    continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var collector: tx3? = null
    var index = 0
    var error: ApiError? = null
    var result: Any? = null
    var label = 0
    override
    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }

}
