package unnamed

/**
 * Pairs a node with its claim. The claim may be null. The node is the reward (RewardSummary), as
 * in LoyaltyRewardsResponse.Edge.
 */
data class Edge(val node: RewardSummary, val claim: Claim?)
