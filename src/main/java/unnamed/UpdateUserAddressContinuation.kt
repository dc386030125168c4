/*
 * Keeps the state of a suspended ProfileRepository.updateUserAddressUs call, with request and
 * repository slots that the owner can fill. Each resume stores the result, sets label's sign bit
 * and re-enters the method with nulls and this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class UpdateUserAddressContinuation(
    val owner: ProfileRepository,
    continuation: ContinuationImpl?
) : ContinuationImpl(continuation) {

    var result: Result<Any?> = Result.success(null)

    var request: UserUpdateRequestData? = null
    var repository: ProfileRepository? = null

    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.updateUserAddressUs(null, null, null, null, null, null, null, null, null, this)
    }
}
