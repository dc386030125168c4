@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CoroutineStateContinuation(
    @JvmField val box: StateOwnerHolder,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    // Raw result value, read back by the suspend function that owns this continuation.
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit marks this as a resume, so the owning function continues from its
        // stored label instead of starting again.
        label = label or Int.MIN_VALUE
        return box.invoke(null, this)
    }
}
