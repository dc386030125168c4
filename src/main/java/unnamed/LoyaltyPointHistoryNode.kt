/*
 * Carries one loyalty-point history node: its __typename, plus one nullable field for each of the
 * Challenge, Reward and Other event shapes.
 */
package unnamed

data class LoyaltyPointHistoryNode(
    val __typename: String,
    val onLoyaltyPointHistoryChallengeEvent: OnLoyaltyPointHistoryChallengeEvent?,
    val onLoyaltyPointHistoryRewardEvent: LoyaltyPointHistoryEvent?,
    val onLoyaltyPointHistoryOtherEvent: OnLoyaltyPointHistoryOtherEvent?,
) {
    /**
     * Prints the label Node rather than the class name.
     */
    override fun toString(): String =
        "Node(__typename=${__typename}, onLoyaltyPointHistoryChallengeEvent=$onLoyaltyPointHistoryChallengeEvent" +
            ", onLoyaltyPointHistoryRewardEvent=$onLoyaltyPointHistoryRewardEvent" +
            ", onLoyaltyPointHistoryOtherEvent=$onLoyaltyPointHistoryOtherEvent)"
}
