/*
 * When resumed, it records the result, sets the high bit of suspendState and re-enters
 * owner.invoke with itself as the second argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class WdContinuation(
    @JvmField val owner: WdOwner,
    completion: Continuation<Any?>
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)

    @JvmField
    var suspendState: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The OR keeps the lower bits, so a state of 1 becomes Int.MIN_VALUE plus 1.
        suspendState = suspendState or Int.MIN_VALUE
        return owner.invoke(null, this)
    }
}
