/*
 * Continuation for getEvents: on resume it stores the result, sets the sign bit of label and calls
 * getEvents again with itself.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class SuspendInvokeContinuation2(private val owner: SessionStatsRepository, impl: ContinuationImpl?) : ContinuationImpl(impl) {
    var label: Int = 0
    var result: Result<*>? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.getEvents(null, this)
    }
}
