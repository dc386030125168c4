/*
 * A feed list item that carries a poll, its phase and two StageDay values, and returns the
 * home-feed poll layout both as its view type and as its layout.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class PollModuleItem(
    val poll: PollData2,
    val pollType: PollPhase,
    val pollCallbackA: StageDay,
    val pollCallbackB: StageDay
) : ListItem5(null) {
    override val viewType: Int
        get() = R.layout.view_holder_home_feed_poll_module

    override val layoutRes: Int
        get() = R.layout.view_holder_home_feed_poll_module

    /**
     * Content counts as the same only when the other item is also a PollModuleItem and all four
     * fields are equal. Any other ListItem5 returns false.
     */
    override fun isSameContent(other: ListItem5): Boolean {
        return other is PollModuleItem
                && poll == other.poll
                && pollType == other.pollType
                && pollCallbackA == other.pollCallbackA
                && pollCallbackB == other.pollCallbackB
    }
}
