package unnamed

/**
 * The loyalty session-streak challenge as it stands: disabled, not started ([Initial]), in
 * progress (with the start and last-session days) or completed (with the completion day). Kept as
 * JSON in the app preferences.
 */
sealed interface LoyaltyChallengeStreakModel
