package unnamed

/**
 * A loyalty reward's expandable info row (ViewBinder kind 3): its [title] and the [linkUrl] the
 * title leads to (both present, or the title row is hidden), its [contents] (texts and a button,
 * [RewardText]/[RewardButton]) and whether it is open.
 */
data class ExpandableRewardItem(
    @JvmField val title: String?,
    @JvmField val contents: List<RewardContent>,
    @JvmField val linkUrl: String?,
    @JvmField val expanded: Boolean,
) : ListItem5(null)
