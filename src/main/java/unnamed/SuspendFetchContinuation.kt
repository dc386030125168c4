@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Keeps the locals of a suspended fetch() call, so that fetch() continues at the step in label
 * with the same values.
 */
class SuspendFetchContinuation(
    val repo: LoyaltyProgramRepo,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var tag: String? = null

    var session: AsyncResultHandler? = null

    var response: ApiResult<*>? = null

    var isRetry: Boolean = false

    var retryCount: Int = 0

    var pageIndex: Int = 0

    var limit: Int = 0

    var result: Any? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Keeps the raw outcome, a failure included, for the resumed call.
        this.result = result.value
        // The sign bit tells fetch() that it is being resumed.
        label = label or Int.MIN_VALUE
        return repo.fetch(null, false, this)
    }
}
