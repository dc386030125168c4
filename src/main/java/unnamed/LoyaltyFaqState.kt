package unnamed

import model.FaqContent

/**
 * What the loyalty FAQ list shows: the FAQ rows, which questions are open ([expandedIds]), the
 * member the answers are for ([userInfo], null when not known) and whether the rows show their
 * links and points.
 */
data class LoyaltyFaqState(
    @JvmField val userInfo: UserInfo2?,
    @JvmField val showLinks: Boolean,
    @JvmField val showPoints: Boolean,
    @JvmField val items: List<FaqContent>,
    @JvmField val expandedIds: Set<String>,
)
