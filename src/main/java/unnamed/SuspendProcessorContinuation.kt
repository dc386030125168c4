/*
 * Continuation that resumes SuspendProcessor.process. Each resumption stores the outcome in
 * result, sets the resumption bit on label, and calls process again with null arguments and this
 * object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendProcessorContinuation(
    @JvmField val processor: SuspendProcessor,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    @JvmField
    var savedLong: Long? = null

    @JvmField
    var savedValue: Any? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Flags the call as a resumption so the processor continues its state machine.
        label = label or Int.MIN_VALUE
        return processor.process(null, null, null, this)
    }
}
