/*
 * ClaimResult holding the profile, reward and RedeemError type of a claim.
 */
package unnamed

data class ClaimError(
    val profile: UserInfo2,
    val reward: LoyaltyReward2,
    val type: RedeemError
) : ClaimResult
