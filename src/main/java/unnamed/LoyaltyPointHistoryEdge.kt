package unnamed

/** One edge of a [LoyaltyPointHistory] page: its node, one point history event. */
data class LoyaltyPointHistoryEdge(val node: LoyaltyPointHistoryNode)
