package unnamed

import kotlinx.parcelize.Parcelize

/**
 * The result of the loyalty status sync ([LoyaltyStatusQuery]) that [LoyaltyProgramRepo.loadLoyaltyInfo]
 * caches and publishes: whose status it is, whether the user may take part, the program's status name
 * and the transaction the sync reported, if any. It stands where the repo's profile ([UserInfo2]) is
 * cached, and carries no name or address of its own.
 */
@Parcelize
data class LoyaltyStatusResult(
    override val userId: String,
    val isEligible: Boolean,
    val loyaltyStatus: String?,
    val transaction: String?,
) : UserInfo2 {
    override val firstName: String? get() = null
    override val lastName: String? get() = null
    override val fulfillmentAddress: FulfillmentAddress? get() = null

    /** An eligible user whose program status is "Active". */
    override val isActive: Boolean get() = isEligible && loyaltyStatus == "Active"
}
