/*
 * Keeps the state of CalendarRepository.fetchEventCounts across suspensions. On resume it stores
 * the result, sets the top bit of label, and calls that method again with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ProcessContinuation(
    val owner: CalendarRepository,
    impl: Continuation<Any?>?,
) : ContinuationImpl(impl) {

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.fetchEventCounts(null, this)
    }
}
