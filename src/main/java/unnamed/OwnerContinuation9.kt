@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumption point of FlowTransform.emit: keeps the resumed value and flags the label before re-entering it.
class OwnerContinuation9(
    @JvmField val owner: FlowTransform,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks this call as a resume, so re-entering emit continues from this frame
        // instead of starting a new one.
        label = label or Int.MIN_VALUE
        // A null value is passed because the resumed value is read from result.
        return owner.emit(null, this)
    }
}
