// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the resume state of a suspended ApprovalFilterFlow.collect call: its outcome, its label
 * and a FlowCollector slot that starts null.
 */
class LoadContinuation4(
    val owner: ApprovalFilterFlow,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var state: FlowCollector? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets label's sign bit and keeps its low bits, e.g. label 1 becomes Int.MIN_VALUE or 1,
        // before collect is re-entered with null and this object.
        this.label = this.label or Int.MIN_VALUE
        return owner.collect(null, this)
    }
}
