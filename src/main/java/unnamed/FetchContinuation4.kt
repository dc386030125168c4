/*
 * Holds the suspended state of getLoyaltyRewards. invokeSuspend records the result, sets the
 * label's sign bit to mark a resumption, and calls that function again with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that resumes [LoyaltyProgramRepo.getLoyaltyRewards] with its saved state.
 */
class FetchContinuation4(
    val owner: LoyaltyProgramRepo,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {
    var hub: AdapterHub? = null
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.getLoyaltyRewards(this)
    }

}
