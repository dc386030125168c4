package unnamed

/**
 * A loyalty reward's expandable info row (ViewBinder kind 3): its [title] and the [linkUrl] the
 * title leads to (both present, or the title row is hidden), its [contents] (texts and a button,
 * [RewardText]/[RewardButton]), whether it is open, and the claim state of its button.
 */
data class ExpandableRewardItem(
    @JvmField val title: String?,
    @JvmField val contents: List<RewardContent>,
    @JvmField val linkUrl: String?,
    @JvmField val expanded: Boolean,
    // The reward's claim state, which the row's button shows (ViewBinder kind 3 reads them).
    @JvmField val claimAvailable: Boolean,
    @JvmField val claimed: Boolean,
    @JvmField val claiming: Boolean,
) : ListItem5(null)
