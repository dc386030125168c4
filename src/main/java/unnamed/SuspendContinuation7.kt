/*
 * Keeps the suspended state of FlowStep2.emit; each resume stores the result, sets label's sign
 * bit while keeping its lower bits, and calls emit again with null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendContinuation7(@JvmField val owner: FlowStep2, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.emit(null, this)
    }
}
