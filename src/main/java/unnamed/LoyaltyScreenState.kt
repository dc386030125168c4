package unnamed

/**
 * The loyalty "my points" screen's state: the member's load state ([member]: the loaded account
 * or its loading/error state), whether the member is enrolled (points are shown), whether the
 * points tooltip is on, and the reward actions with the session streak challenge ([actions]).
 */
data class LoyaltyScreenState(
    val member: ViewState,
    val isEnrolled: Boolean,
    val isTooltipEnabled: Boolean,
    val actions: MyPointsRewardActionsData
)
