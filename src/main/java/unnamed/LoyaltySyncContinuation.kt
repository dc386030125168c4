/*
 * Continuation for LoyaltySyncWorker.syncPendingItems with slots for an iterator and a
 * LoyaltyRewardEvent; invokeSuspend saves the Result, sets state's sign bit, and re-enters the
 * static call with the worker, null and itself.
 */
package unnamed

import com.fenvetix.pregbaby.ui.loyalty.LoyaltySyncWorker
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoyaltySyncContinuation(
    val worker: LoyaltySyncWorker,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var iterator: Iterator<*>? = null
    var event: LoyaltyRewardEvent? = null
    var result: Any? = null
    var state = 0
    override fun invokeSuspend(result: Result<Any?>):  Any? {
        this.result = result
        state = state or Integer.MIN_VALUE
        return LoyaltySyncWorker.syncPendingItems(
            worker,
            null,
            this
        )
    }
}
