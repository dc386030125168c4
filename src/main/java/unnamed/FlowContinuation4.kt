/*
 * Continuation that unwraps the Result into result, sets state's sign bit with Integer.MIN_VALUE,
 * and calls repository.invoke with null and itself; the file suppression lets it read
 * Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowContinuation4(
    val repository: TaggedSuspendFunction,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var state = 0
    override fun invokeSuspend(result: Result<Any?>):  Any? {
        this.result = result.value
        state = state or Integer.MIN_VALUE
        return repository.invoke(null, this)
    }
}
