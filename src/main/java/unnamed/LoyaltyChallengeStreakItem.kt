package unnamed

import com.fenvetix.pregnancytracker.R

class LoyaltyChallengeStreakItem(
  val model: LoyaltyChallengeStreakModel,
) : ListItem5(null) {
  override val layoutRes: Int
    get() = R.layout.view_holder_loyalty_challenge_streak_in_progress

  /**
   * Matches only LoyaltyChallengeStreakUnit items whose streak equals this model.
   */
  override fun isSameItem(other: ListItem5): Boolean {
    return other is LoyaltyChallengeStreakUnit && model == other.streak
  }

  override val payload: Int? = R.layout.view_holder_loyalty_challenge_streak_in_progress
}
