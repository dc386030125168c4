package unnamed

/**
 * A reward picked from the loyalty rewards list, as LoyaltyRewardsFragment.onRewardResult gets it:
 * the member's [profile] (null when unknown) and the [reward].
 */
data class RewardSelection(val profile: UserInfo2?, val reward: LoyaltyReward2)
