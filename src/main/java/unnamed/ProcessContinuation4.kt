// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the resume state of a suspended FlowOperator2.collect call, with a FlowTransform slot that
 * starts null.
 */
class ProcessContinuation4(
    val owner: FlowOperator2,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var state: FlowTransform? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets label's sign bit over its low bits, e.g. 0 becomes Int.MIN_VALUE, before collect is
        // re-entered with null and this object.
        label = label or Int.MIN_VALUE
        return owner.collect(null, this)
    }
}
