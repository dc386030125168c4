/*
 * Groups a user profile, a loyalty reward and whether a claim is running.
 */
package unnamed

data class RewardDetailsData(
        val profile: UserInfo2,
        val reward: LoyaltyReward2,
        val isClaimInProgress: Boolean
)
