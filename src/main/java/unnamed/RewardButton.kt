package unnamed

/** The claim button of an expandable reward row, with its [label]. */
data class RewardButton(@JvmField val label: String) : RewardContent
