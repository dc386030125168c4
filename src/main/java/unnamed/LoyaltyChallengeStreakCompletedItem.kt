package unnamed

import com.fenvetix.pregnancytracker.R

public class LoyaltyChallengeStreakCompleted(
    val challenge: LoyaltyChallengeStreakData
) : RecyclerItem(null) {
    /**
     * The payload is the same constant for every change.
     */
    public override val changePayload: Any = R.layout.view_holder_loyalty_challenge_streak_completed

    /**
     * The layout resource id doubles as the view type.
     */
    public override val viewType: Int
        get() = R.layout.view_holder_loyalty_challenge_streak_completed

    public override fun isSameItem(other: RecyclerItem): Boolean {
        return other is LoyaltyChallengeStreakInitialItem && challenge == other.streak
    }
}
