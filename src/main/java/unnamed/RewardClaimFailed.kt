package unnamed

/** A claim of [reward] that the server refused, and why (its claim status other than SUCCESS). */
data class RewardClaimFailed(val reward: LoyaltyReward2, val reason: ClaimFailureReason) : RewardClaimResult
