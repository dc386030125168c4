/*
 * Keeps the suspended state of ProfileViewModel.claimReward, with fields that can hold the
 * profile, reward, name, address parts and ApiResult. Each resume stores the result, sets label's
 * sign bit while keeping its lower bits, and calls claimReward again with eight nulls and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class RewardClaimContinuation(@JvmField val owner: ProfileViewModel, impl: ContinuationImpl) : ContinuationImpl(impl) {
    @JvmField
    var profile: UserInfo? = null

    @JvmField
    var loyaltyReward: LoyaltyReward2? = null

    @JvmField
    var name: String? = null

    @JvmField
    var addressLine1: String? = null

    @JvmField
    var addressLine2: String? = null

    @JvmField
    var city: String? = null

    @JvmField
    var state: String? = null

    @JvmField
    var zipCode: String? = null

    @JvmField
    var apiResult: ApiResult<*>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Integer.MIN_VALUE
        return owner.claimReward(null, null, null, null, null, null, null, null, this)
    }
}
