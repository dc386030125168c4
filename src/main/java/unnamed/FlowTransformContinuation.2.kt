@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowTransformContinuation(val owner: FlowTransform, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells owner.emit that it is resuming, so it continues from label.
        this.label = this.label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
