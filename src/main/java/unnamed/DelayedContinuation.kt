/*
 * Keeps the suspended state of ArticleSummaryLoader.loadSummary. On resume it saves the result,
 * sets the top bit of label and calls loadSummary again with zeros and itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class DelayedContinuation(
    val owner: ArticleSummaryLoader,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // flags the continuation as resumed so the callee reuses it
        label = label or Int.MIN_VALUE
        return owner.loadSummary(0L, 0L, this)
    }
}
