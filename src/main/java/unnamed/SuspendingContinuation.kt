/*
 * Carries the result and label between suspensions of SuspendingHost.runSuspending; each
 * resumption stores the result, sets the top bit of label and calls runSuspending again with this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation that resumes [SuspendingHost.runSuspending]. */
class SuspendingContinuation(
    @JvmField val owner: SuspendingHost,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.runSuspending(this)
    }

}
