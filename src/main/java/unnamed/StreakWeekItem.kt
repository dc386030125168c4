package unnamed

import com.fenvetix.pregnancytracker.R

/**
 * One week of the bumpie streak celebration's week strip (HighlightSectionAdapter): the pregnancy
 * [week] and whether it is [marked] (the streak has a bumpie that week).
 */
class StreakWeekItem(@JvmField val week: Int, @JvmField val marked: Boolean) : ListItem5(null) {

    override val layoutRes: Int get() = R.layout.view_holder_bumpie_celebration_streak_week_cell

    override val itemId: Any get() = week

    override fun isSameContent(other: ListItem5): Boolean =
        other is StreakWeekItem && week == other.week && marked == other.marked
}
