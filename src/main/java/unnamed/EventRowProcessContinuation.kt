@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [EventRow.process]; keeps its state between suspensions.
 */
class EventRowProcessContinuation(
    val owner: EventRow,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    /** Raw result the coroutine was resumed with. */
    var result: Result<Any?> = Result.success(null)

    /**
     * Holds the suspension point to resume at. The sign bit is set on resume.
     */
    var label: Int = 0

    var tempValue: Event? = null

    var savedIndex: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR-ing in the sign bit marks the resume and leaves the state number in the low bits
        // intact.
        this.label = this.label or Integer.MIN_VALUE
        return owner.process(null, this)
    }
}
