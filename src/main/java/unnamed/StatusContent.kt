package unnamed

/**
 * The loyalty rewards list's content: the member's loyalty profile as the loyalty repository
 * publishes it ([profile]: loading, failed or the member), the rewards of the pages loaded so far,
 * and the state of the next page ([nextPage]: a LoadingState while it loads, an ErrorResult when it
 * failed, else a LoadedState saying whether one is left), as ChecklistFlagStep builds the point
 * history's.
 */
data class StatusContent(
    val profile: ConsentFeedData?,
    val rewards: List<LoyaltyReward2>,
    val nextPage: Any,
)
