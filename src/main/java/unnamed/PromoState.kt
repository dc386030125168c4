package unnamed

/**
 * What the community promo screen (CommunityPromoActivity) shows: [viewState] is the load state of
 * the promoted group (loading or offline, its [GroupTapEvent] as content, or an error), [groups] are
 * the groups offered to join and [joinStates] each listed group's join state by id (no entry: not
 * joined).
 */
data class PromoState(
    val viewState: Any?,
    val groups: List<GroupModel>,
    val joinStates: Map<Long, JoinState>,
)
