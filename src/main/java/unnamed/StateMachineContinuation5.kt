/*
 * Re-enters CollectOwner.collect after a suspension. It stores the outcome, sets the sign bit of
 * label and passes itself back as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation5(
    val owner: CollectOwner,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Result<Any?>? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.collect(null, this as StateMachineContinuation5)
    }
}
