package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * The home feed's bumpie module row (fragment_bumpie_module): the child's [week], which its label
 * shows beside the "take a bumpie" button, at [position] in the feed, which a tap on the title
 * reports.
 */
data class FeedItemState2(
    val position: Int,
    val week: Int,
) : ListItem5(null) {
    override val layoutRes: Int get() = R.layout.fragment_bumpie_module

    override fun isSameItem(other: ListItem5): Boolean = other is FeedItemState2 && position == other.position
}
