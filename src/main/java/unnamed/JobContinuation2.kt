/*
 * Continuation that keeps the whole Result object rather than unwrapping it, sets state's sign
 * bit, then re-calls repository.awaitResult with null and itself.
 */
package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class JobContinuation2(
    val repository: ChangedKeysAwaiter,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var state = 0
    override fun invokeSuspend(result: Result<Any?>):  Any? {
        this.result = result
        state = state or Integer.MIN_VALUE
        return repository.awaitResult(null, this)
    }
}
