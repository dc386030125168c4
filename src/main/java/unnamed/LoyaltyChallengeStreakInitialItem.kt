/*
 * List item for the initial state of a loyalty challenge streak, with the same layout resource
 * serving as both its layout and its view type.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class LoyaltyChallengeStreakInitialItem(
   val streak: Initial,
) : ListItem5(null) {
   override val layoutRes: Int = R.layout.view_holder_loyalty_challenge_streak_initial
   override val viewType: Int get() = R.layout.view_holder_loyalty_challenge_streak_initial

   /**
    * Two items match only when both are this class and hold equal streaks.
    */
   override fun isSameItem(other: ListItem5): Boolean {
      return other is LoyaltyChallengeStreakInitialItem
         && other.streak == streak
   }
}
