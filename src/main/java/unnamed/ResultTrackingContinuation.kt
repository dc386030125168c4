/*
 * The suppressions allow extending the internal ContinuationImpl. On resumption the continuation
 * stores the result, sets the top bit of label, and calls the owner's invoke again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResultTrackingContinuation(
    private val owner: SuspendCallOwner,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Result<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.invoke(null, this)
    }
}
