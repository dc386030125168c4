/*
 * Carries the suspended state of ProfileRepository.updateUserConsent. On resume, invokeSuspend
 * saves the result, sets label's top bit to mark the resume, and calls updateUserConsent again
 * with null arguments and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class OwnerSuspendContinuation(
    val owner: ProfileRepository,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var stateHolder: ProfileRepository? = null
    var sourceFlow: FlowSource? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0
    public override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        result = `$result`
        label = label or Int.MIN_VALUE
        return owner.updateUserConsent(null, null, this)
    }
}
