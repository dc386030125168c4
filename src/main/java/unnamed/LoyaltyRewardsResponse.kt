package unnamed

/**
 * The data of [LoyaltyRewardsPageQuery]: loyaltyRewards { rewards { pageInfo edges { node claim } } },
 * read and written by [LoyaltyRewardsPageRoot]. Each edge's node is the reward (its
 * LoyaltyRewardFragment) and its claim the member's claim of it, if any.
 */
data class LoyaltyRewardsResponse(val loyaltyRewards: LoyaltyRewards?) {

    data class LoyaltyRewards(val rewards: Rewards?)

    data class Rewards(val pageInfo: PageInfo, val edges: List<Edge>)

    data class Edge(val node: RewardSummary, val claim: Claim?)
}
