package unnamed

/** The session-streak challenge when there is none: the config turns it off or the locale is not en-US. */
object Disabled : LoyaltyChallengeStreakModel
