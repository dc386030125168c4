/*
 * Holds a user profile and a loyalty reward as one value.
 */
package unnamed

data class DeeplinkRewardResolved(
    val profile: UserInfo2,
    val reward: LoyaltyReward2
)
