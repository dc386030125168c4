package unnamed

/** The start screen's prompt for a broken loyalty session streak of [steps] sessions. */
data class LoyaltyStreakFailedState(val steps: Int)
