package unnamed

/**
 * A reward redemption in the point history (the LoyaltyPointHistoryRewardEvent variant of a
 * [LoyaltyPointHistoryNode]): its day, the reward's name and the points it changed.
 */
data class LoyaltyPointHistoryEvent(val date: String, val displayName: String, val pointDelta: Int)
