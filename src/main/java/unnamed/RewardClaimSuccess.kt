/*
 * Successful reward claim result carrying the reward and its claim details.
 */
package unnamed

data class RewardClaimSuccess(val reward: LoyaltyReward2, val claimedInfo: ParcelableModel) : RewardClaimResult {
    override fun toString(): String = "Success(reward=$reward, claimedInfo=$claimedInfo)"
}
