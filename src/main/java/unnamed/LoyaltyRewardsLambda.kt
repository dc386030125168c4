package unnamed

/**
 * Converts a loyalty query result to its domain model:
 * mode 0 maps a [LoyaltyPointHistoryData] to a [LoyaltyPointHistoryPage],
 * mode 1 maps a [LoyaltyRewardResponse] to a [LoyaltyReward],
 * any other mode maps a [LoyaltyRewardsResponse] to a [LoyaltyRewardsPage].
 */
class LoyaltyRewardsLambda(
    @JvmField val loyaltyRepository: LoyaltyRepository,
    @JvmField val mode: Int
) : suspend (Any?) -> Any? {

    override suspend fun invoke(response: Any?): Any? {
        when (mode) {
            0 -> {
                // A missing history aborts the conversion with IllegalStateException instead of
                // producing an empty page.
                val history = (response as LoyaltyPointHistoryData).loyaltyPointHistory?.history
                    ?: error("Missing point history")

                val pointEvents = history.edges
                    .map { edge ->
                        val node = (edge as LoyaltyPointHistoryEdge).node
                        val challengeEvent = node.onLoyaltyPointHistoryChallengeEvent
                        val rewardEvent = node.onLoyaltyPointHistoryRewardEvent
                        val otherEvent = node.onLoyaltyPointHistoryOtherEvent
                        // The checks run in this order, so a challenge wins if a node has more
                        // than one kind set. A node with none of them throws and fails the whole
                        // page. Rewards are recorded as Claim, the other two kinds as Event.
                        when {
                            challengeEvent != null -> with(challengeEvent) {
                                loyaltyRepository.createLoyaltyPointEvent(displayName, pointDelta, date, RecordKind.Event)
                            }
                            rewardEvent != null -> with(rewardEvent) {
                                loyaltyRepository.createLoyaltyPointEvent(displayName, pointDelta, date, RecordKind.Claim)
                            }
                            otherEvent != null -> with(otherEvent) {
                                loyaltyRepository.createLoyaltyPointEvent(displayName, pointDelta, date, RecordKind.Event)
                            }
                            else -> error("Unknown LoyaltyPointHistoryEvent type")
                        }
                    }

                val pageInfo = history.pageInfo
                // The cursor and hasNextPage are passed on unchanged so the caller can request the
                // next page.
                return LoyaltyPointHistoryPage(ArrayList(pointEvents), pageInfo.endCursor, pageInfo.hasNextPage)
            }
            1 -> {
                val loyaltyReward = (response as LoyaltyRewardResponse).loyaltyReward
                if (loyaltyReward != null) {
                    val reward = loyaltyReward.reward
                    if (reward != null) {
                        // A null conversion falls through to the error below, the same as a
                        // missing reward.
                        val converted = loyaltyRepository.toLoyaltyReward(
                            reward.loyaltyRewardFragment,
                            loyaltyReward.claim?.loyaltyRewardClaimFragment
                        )
                        if (converted != null) {
                            return converted
                        }
                    }
                    error("cannot convert result: $loyaltyReward")
                } else {
                    error("cannot convert result: loyaltyReward is NULL")
                }
            }
            else -> {
                val loyaltyRewards = (response as LoyaltyRewardsResponse).loyaltyRewards?.rewards
                    ?: error("Missing rewards")

                // Unlike mode 1, rewards that fail to convert are dropped without error, so a page
                // can hold fewer items than there are edges.
                val rewards = loyaltyRewards.edges
                    .mapNotNull {
                        loyaltyRepository.toLoyaltyReward(
                            it.node.loyaltyRewardFragment,
                            it.claim?.loyaltyRewardClaimFragment
                        )
                    }

                val pageInfo = loyaltyRewards.pageInfo
                return LoyaltyRewardsPage(rewards, pageInfo.endCursor, pageInfo.hasNextPage)
            }
        }
    }
}
