/*
 * One page of loyalty rewards with its end cursor and next-page flag.
 */
package unnamed

data class LoyaltyRewardsPage(
        val rewards: List<LoyaltyReward2>,
        val endCursor: String?,
        val hasNextPage: Boolean
)
