/*
 * Resumes a suspended call to ZdCoreRepository.fetch: invokeSuspend saves the outcome in result,
 * sets the top bit of label while keeping its lower bits, and calls fetch again with itself as the
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchContinuation(
    val owner: ZdCoreRepository,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Integer.MIN_VALUE
        return owner.fetch(null, this)
    }
}
