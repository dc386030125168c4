/*
 * Continuation that stores each resume result and then calls CaseDispatcher.invoke again, passing
 * null and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class DispatcherInvokeContinuationAlt(
    val owner: CaseDispatcher,
    continuation: Continuation<Any?>,
) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits unchanged, before the call.
        this.label = label or Int.MIN_VALUE
        return owner.invoke(null, this)
    }
}
