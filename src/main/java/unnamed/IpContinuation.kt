/*
 * When resumed, it stores the result, flags suspendState and passes itself back into owner.invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class IpContinuation(
    @JvmField val owner: CaseDispatcher,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)

    @JvmField
    var suspendState: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the low bits, so state 2 becomes Int.MIN_VALUE plus 2.
        suspendState = suspendState or Int.MIN_VALUE
        return owner.invoke(null, this)
    }
}
