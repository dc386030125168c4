/*
 * Resumes SessionStatsRepository.getSessionLengths with null as its first argument and itself as
 * continuation, after storing the result and setting the sign bit of labelBits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendInvokeContinuation(
    val owner: SessionStatsRepository,
    continuation: ContinuationImpl
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var labelBits: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        labelBits = labelBits or Int.MIN_VALUE
        return owner.getSessionLengths(null, this)
    }
}
