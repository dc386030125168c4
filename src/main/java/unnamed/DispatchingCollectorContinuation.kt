/*
 * Holds the suspended state of DispatchingCollector.invoke. On resumption it stores the result,
 * sets the sign bit of label, and calls invoke again with itself as the continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class DispatchingCollectorContinuation(
    private val owner: DispatchingCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return owner.invoke(null, this)
    }
}
