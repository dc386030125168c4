package unnamed

/**
 * A failed reward claim result that pairs the reward with its LoyaltyRewardError type.
 */
data class RewardError(
    val reward: LoyaltyReward2,
    val type: LoyaltyRewardError
) : RewardClaimResult {
  override fun toString(): String = "Error(reward=$reward, type=$type)"
}
