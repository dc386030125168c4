package unnamed

/** The start screen's prompt for a completed loyalty session streak of [steps] sessions. */
data class LoyaltyStreakCompletedState(val steps: Int)
