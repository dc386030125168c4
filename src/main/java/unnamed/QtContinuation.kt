/*
 * When resumed, it saves the result, flags suspendState and hands itself to owner.resolveRegion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class QtContinuation(
    @JvmField val owner: TaggedHolder2,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)

    @JvmField
    var suspendState: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // ORs in the sign bit over the existing state bits, so a state of 0 becomes Int.MIN_VALUE.
        suspendState = suspendState or Int.MIN_VALUE
        return owner.resolveRegion(this)
    }
}
