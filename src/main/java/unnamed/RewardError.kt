package unnamed

data class RewardError(
    val reward: LoyaltyReward,
    val type: LoyaltyRewardError
) : LoyaltyRewardStatus {
  /**
   * The text starts with Error, not the class name.
   */
  override fun toString(): String = "Error(reward=$reward, type=$type)"
}
