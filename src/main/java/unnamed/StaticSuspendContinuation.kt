/*
 * Carries the suspended state of MyProfileViewModel.handleEditResult for owner. On resume,
 * invokeSuspend stores the result, sets label's top bit to mark the resume, and calls
 * handleEditResult again with owner, null arguments and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StaticSuspendContinuation(
    val owner: MyProfileViewModel,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var stateHolder: FilterItem? = null
    var sourceFlow: ApiError? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        label = label or Int.MIN_VALUE
        return MyProfileViewModel.handleEditResult(owner, null, null, this)
    }
}
