package unnamed

/** The text of an expandable reward row (its links are made clickable when shown). */
data class RewardText(@JvmField val text: String) : RewardContent
