@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state of a suspended FeedStateStore.hasAllReady call between its suspension points.
 */
class StateMachineContinuation4(
    val owner: FeedStateStore,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var label: Int

    init {
        label = 0
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks a resumption, so hasAllReady continues from label instead of
        // starting over.
        label = label or Int.MIN_VALUE
        return owner.hasAllReady(this)
    }
}
