package unnamed

/**
 * A group of the tools tab's group row (ToolsGroupItem, bound by MultiTypeViewHolder3 type 6): its
 * [name] and [iconUrl] (the default group icon when missing), and the [rank] the row is sorted by
 * (SortComparator2 kind 18).
 */
data class RankedItem(
    @JvmField val name: String,
    @JvmField val iconUrl: String?,
    @JvmField val rank: Int,
)
