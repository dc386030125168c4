/*
 * Value record of one challenge entry: date, display name, point change.
 */
package unnamed

data class OnLoyaltyPointHistoryChallengeEvent(val date: String, val displayName: String, val pointDelta: Int)
