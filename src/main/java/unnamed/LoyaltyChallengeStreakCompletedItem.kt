/*
 * A list item for a completed loyalty challenge streak, using one layout resource as both its
 * payload and its layout.
 */
package unnamed

import com.fenvetix.pregnancytracker.R

class LoyaltyChallengeStreakCompletedItem(
    val challenge: Completed
) : ListItem5(null) {
    override val payload: Any = R.layout.view_holder_loyalty_challenge_streak_completed

    override val layoutRes: Int
        get() = R.layout.view_holder_loyalty_challenge_streak_completed

    override fun isSameItem(other: ListItem5): Boolean {
        // Two items match only when both are this type and their challenges are equal.
        return other is LoyaltyChallengeStreakCompletedItem && challenge == other.challenge
    }
}
