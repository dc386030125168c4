/*
 * Resumption state for RefCollector.emit: invokeSuspend stores the resumed value, sets label's
 * sign bit without touching its lower bits, and calls emit again with null and this object.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class RefDelegateContinuation(val owner: RefCollector, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var ref: Ref.ObjectRef<Any?>? = null
    var label: Int = 0
    var savedOwner: RefCollector? = null
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return this@RefDelegateContinuation.owner.emit(null, this)
    }
}
