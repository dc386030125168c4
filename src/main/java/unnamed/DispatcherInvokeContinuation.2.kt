@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DispatcherInvokeContinuation(
    val owner: CaseDispatcher,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    /**
     * Puts the sign bit on label before re-entering invoke; the lower bits still hold the resume
     * step.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit lets the re-entered invoke tell a resumed call from a fresh one.
        this.label = label or Int.MIN_VALUE
        return owner.invoke(null, this)
    }
}
