/*
 * Continuation that resumes PriceBuckets.sync, and the suppressions let it extend ContinuationImpl
 * and read Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class SyncContinuation(val owner: PriceBuckets, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(obj: Result<Any?>): Any? {
        // Stores the raw value rather than the Result, then sets the sign bit of label and
        // re-enters sync.
        this.result = obj.value
        this.label = this.label or Int.MIN_VALUE
        return owner.sync(null, this)
    }
}
