// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the resume state of a suspended App.collectState call: a collector, channel, repository,
 * force-refresh flag, outcome and label.
 */
class SuspendStateContinuation3(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var source: FlowCollector? = null
    var model: CoroutineChannel? = null
    var repository: StateRepository? = null
    var forceRefresh: Boolean = false
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit, e.g. 1 becomes Int.MIN_VALUE or 1; collectState is then re-entered
        // with null, null, false and this object.
        this.label = this.label or Int.MIN_VALUE
        return App.collectState(null, null, false, this)
    }
}
