/*
 * Keeps the state of a suspended SyncRepository.fetchItem call. Each resume stores the result,
 * sets label's sign bit and re-enters fetchItem with null and zero arguments and this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ConfigUpdateContinuation(val owner: SyncRepository, continuation: ContinuationImpl?) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.fetchItem(null, 0L, null, null, this)
    }
}
