package unnamed

/** The session-streak challenge state under the name the challenge manager uses: [LoyaltyChallengeStreakModel]. */
typealias LoyaltyChallengeStreakData = LoyaltyChallengeStreakModel
