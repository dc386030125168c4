/*
 * Keeps the state of a suspended DailyReadsRepository.syncVisits call, with visit and feed slots
 * that the owner can fill. Each resume stores the result, sets label's sign bit and re-enters
 * syncVisits with this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class DeleteContinuation(val owner: DailyReadsRepository, continuation: ContinuationImpl?) : ContinuationImpl(continuation) {
    var result: Result<Any?> = Result.success(null)

    var visit: DailyReadsFeedVisit? = null
    var feed: DailyReadsFeed? = null

    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.syncVisits(null, this)
    }
}
