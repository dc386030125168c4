/*
 * Pairs a UserInfo2 profile with a LoyaltyReward2 as one ClaimResult outcome.
 */
package unnamed

data class ConfirmFulfillmentAddress constructor(
    val profile: UserInfo2,
    val reward: LoyaltyReward2) : ClaimResult
