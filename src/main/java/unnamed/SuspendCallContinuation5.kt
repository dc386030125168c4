/*
 * Holds resumption state for a suspending owner.lookup call: on resume it stores the result, sets
 * the sign bit of label, and re-enters lookup with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendCallContinuation5(
    val owner: SuspendLookup,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var savedValue: String? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.lookup(null, this)
    }
}
