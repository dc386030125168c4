/*
 * Continuation frame for a CaseDispatcher suspend path. Resumption stores the raw result, sets
 * label's sign bit and calls parent.invoke again with this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuationSecondary(val parent: CaseDispatcher, continuation: Continuation<Any?>) :
    ContinuationImpl(continuation) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return parent.invoke(null, this)
    }
}
