/*
 * List entry for one Milestone, identified by the milestone; it counts as the same item only when
 * the milestone and highlight flag both match.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class MilestoneItem(
    val milestone: Milestone,
    val highlighted: Boolean
) : ListItem5(null) {

    override val itemId: Any = milestone

    override val layoutRes: Int
        get() = R.layout.view_holder_milestone_item

    override fun isSameItem(other: ListItem5): Boolean {
        return other is MilestoneItem && other.highlighted == highlighted && milestone == other.milestone
    }
}
