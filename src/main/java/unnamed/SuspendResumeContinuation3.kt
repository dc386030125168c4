/*
 * Keeps resume state for a suspended owner.load call: when resumed, it stores the result, sets the
 * top bit of label, and calls load again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendResumeContinuation3(
        val owner: ProviderSource,
        c: Continuation<Any?>?)
    : ContinuationImpl(c) {

    var result: Any? = null
    var label = 0


    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.load(null, this)
    }
}
