/*
 * Holds the suspended state of loadEvents. invokeSuspend records the result, sets the label's sign
 * bit to mark a resumption, and calls loadEvents again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that resumes [EventRepository.loadEvents] with its saved result and label.
 */
class OwnerResumeContinuation(
    val owner: EventRepository,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {

    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.loadEvents(this)
    }
}
