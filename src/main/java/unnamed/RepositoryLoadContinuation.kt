/*
 * Carries state for a suspended evaluateChallenge call on the host. invokeSuspend saves the
 * resumed result and sets the sign bit of stateBits with Int.MIN_VALUE. It then calls
 * evaluateChallenge again with null arguments, passing itself as the continuation.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RepositoryLoadContinuation(val host: LoyaltySessionStreakChallengeManager, completion: ContinuationImpl) : ContinuationImpl(completion) {
    var result: Any? = null
    var offset: Long = 0
    var stateBits: Int = 0
    var source: LoaderState? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.stateBits = this.stateBits or Int.MIN_VALUE
        return this.host.evaluateChallenge(null, null, this as Continuation<Unit>)
    }
}
