package unnamed

/**
 * The data of a single-reward query: loyaltyReward { reward claim } ([LoyaltyReward]), null when the
 * server sent none; LoyaltyRewardsLambda mode 1 maps it to the reward.
 */
data class LoyaltyRewardResponse(val loyaltyReward: LoyaltyReward?)
