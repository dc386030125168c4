/*
 * Keeps TaskRunner.collect's state across suspension, with fields for a timestamp, an error, an
 * owner and a scope; invokeSuspend saves the resumed value, sets label's sign bit and calls
 * collect again with null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@Suppress("UNCHECKED_CAST")
class SuspendDelegateContinuation(val target: TaskRunner, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var label: Int = 0
    var savedTimestamp: Long = 0
    var result: Any? = null
    var savedError: Throwable? = null
    var savedOwner: TaskRunner? = null
    var savedScope: FlowCollector<*>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Int.MIN_VALUE
        return this@SuspendDelegateContinuation.target.collect(null, this)
    }
}
