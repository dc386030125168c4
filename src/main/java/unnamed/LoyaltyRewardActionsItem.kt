/*
 * Shows a loyalty reward's actions as a list item whose content matches only when both rewards are
 * equal.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class LoyaltyRewardActionsItem(val reward: MyPointsRewardActionsData) : ListItem5(null) {
  /**
   * The layout id doubles as the item id, so every instance shares one identity.
   */
  val itemKey: Int? = R.layout.view_holder_loyalty_my_points_reward_actions

  public override val layoutRes: Int
    get() = R.layout.view_holder_loyalty_my_points_reward_actions

  public override val itemId: Any?
    get() = itemKey

  public override fun isSameContent(other: ListItem5): Boolean {
    if (other is LoyaltyRewardActionsItem) {
      if (reward == other.reward) {
        return true
      }
    }
    return false
  }
}
