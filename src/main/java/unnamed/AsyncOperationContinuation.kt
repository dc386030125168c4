/*
 * Resumes a suspended call to AsyncOperationOwner.execute: invokeSuspend saves the outcome in
 * result, sets the top bit of label while keeping its lower bits, and calls execute again with
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class AsyncOperationContinuation(
    val owner: AsyncOperationOwner,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or Integer.MIN_VALUE
        return owner.execute(null, this)
    }
}
