/*
 * Resumes refreshCachedResult on LoyaltyProgramRepo. It records the incoming result, sets
 * labelState's top bit, and calls refreshCachedResult again, passing itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class RefreshCachedResultContinuation(
    val owner: LoyaltyProgramRepo,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {
    var ownerState: RefreshLock? = null
    var channel: ApiResult<*>? = null
    var result: Any? = null
    var labelState: Int = 0
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.labelState = this.labelState or Int.MIN_VALUE
        return this.owner.refreshCachedResult(this)
    }
}
