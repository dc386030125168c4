/*
 * Keeps the suspended state of SuspendRunner.run, with savedValue held across suspension.
 * invokeSuspend stores the outcome and re-enters run with three null arguments and this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendRunnerContinuation(
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {
    @JvmField
    var savedValue: Any? = null
    var result: Result<Any?> = Result.success(null)
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Marks the call as a resumption.
        label = label or Int.MIN_VALUE
        return SuspendRunner.run(null, null, null, this)
    }
}
