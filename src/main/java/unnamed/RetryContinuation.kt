/*
 * Keeps the response holder and flag of RetryHandler.handle across suspensions. On resume it
 * stores the result, sets the top bit of state, and calls handle(false, this) again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RetryContinuation(
    val owner: RetryHandler,
    impl: Continuation<Any?>?,
) : ContinuationImpl(impl) {

    var holder: ResponseHolder? = null
    var result: Any? = null
    var flag: Boolean = false
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        return owner.handle(false, this)
    }
}
