package unnamed

import com.fenvetix.pregnancytracker.R

/** One reward action row of the loyalty "my points" list (LoyaltyRewardsAdapter mode 0). */
class LoyaltyRewardActionItem(
    @JvmField val action: LoyaltyRewardAction,
) : ListItem5(null) {
    override val layoutRes: Int
        get() = R.layout.view_holder_loyalty_reward_action_item

    override val itemId: Any?
        get() = action.type

    override fun isSameContent(other: ListItem5): Boolean =
        other is LoyaltyRewardActionItem && action == other.action
}
