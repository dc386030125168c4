/*
 * Pairs a reward summary with its claim; either may be null.
 */
package unnamed

data class LoyaltyReward(
    val reward: RewardSummary?,
    val claim: Claim?
)
