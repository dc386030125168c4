/*
 * List row for one loyalty reward action, keyed by the reward's name. Two rows have the same
 * content only when both the reward and its selection state match.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class LoyaltyProgramInfoRewardItem(val reward: LoyaltyRewardAction, val isSelected: Boolean) : ListItem5(null) {
    override val itemId: Any
        get() = this.title
    val title = reward.name
    override val layoutRes: Int
        get() = R.layout.view_holder_loyalty_program_info_reward_action

    override fun isSameContent(other: ListItem5): Boolean {
        return (other is LoyaltyProgramInfoRewardItem
                && reward == other.reward
                && isSelected == other.isSelected)
    }
}
