/*
 * Holds the paused state of FlowTransform.emit, including a transaction and mode. On resume it
 * saves the result, flags label's sign bit and re-enters emit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class TxContinuation(
    val owner: FlowTransform,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label = 0
    var transaction: Transaction? = null
    var mode = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
