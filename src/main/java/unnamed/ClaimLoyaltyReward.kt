package unnamed

/**
 * Result of claiming a loyalty reward.
 *
 * @property status Claim status
 */
data class ClaimLoyaltyReward(
  val couponCode: String?,
  val status: ClaimLoyaltyRewardStatus,
)
