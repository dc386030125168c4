/*
 * A list item for a loyalty challenge streak in progress. It uses the same layout resource as both
 * its layoutRes and its payload, and only model decides item identity.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class LoyaltyChallengeStreakItem(
  val model: LoyaltyChallengeStreakModel,
) : ListItem5(null) {
  override val layoutRes: Int
    get() = R.layout.view_holder_loyalty_challenge_streak_in_progress

  /**
   * Matches only LoyaltyChallengeStreakItem items whose model equals this one.
   */
  override fun isSameItem(other: ListItem5): Boolean {
    return other is LoyaltyChallengeStreakItem && model == other.model
  }

  override val payload: Int? = R.layout.view_holder_loyalty_challenge_streak_in_progress
}
