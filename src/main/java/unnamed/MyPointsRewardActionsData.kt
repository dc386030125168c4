/*
 * Pairs a session streak challenge with a reward-actions resource.
 */
package unnamed

data class MyPointsRewardActionsData(
    val sessionStreakChallenge: LoyaltyChallengeStreakModel,
    val rewardActionsResource: ConsentFeedData
)
