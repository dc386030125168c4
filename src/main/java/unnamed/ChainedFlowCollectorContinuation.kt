/*
 * Continuation for a suspended ChainedFlowCollector.emit call: on resume, invokeSuspend stores the
 * result, sets the sign bit of label and calls emit again with itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ChainedFlowCollectorContinuation(
        val owner: ChainedFlowCollector,
        completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
