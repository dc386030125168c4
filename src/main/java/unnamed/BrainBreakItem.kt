package unnamed

import com.fenvetix.pregnancytracker.R

class BrainBreakItem(
    val model: HomeFeedData,
): ListItem5(null) {
    override val layoutRes: Int? = R.layout.view_holder_home_feed_brain_break
    /**
     * Items match only when both are brain breaks with equal models.
     */
    override fun isSameItem(other: ListItem5): Boolean =
        if(other is BrainBreakItem)
            model == other.model
        else
            false

    override val viewType: Int
        get() = R.layout.view_holder_home_feed_brain_break
}
