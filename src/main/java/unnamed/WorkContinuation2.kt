@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation frame for worker.work; it keeps the last resumed value and the state label between
 * suspensions.
 */
class WorkContinuation2(
    @JvmField val worker: SuspendWorker,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Flags the call as a resumption so the worker continues its state machine.
        label = label or Int.MIN_VALUE
        return worker.work(null, this)
    }
}
