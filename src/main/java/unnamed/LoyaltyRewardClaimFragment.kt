/*
 * Holds a member's reward claim; only digital rewards read its couponCode.
 */
package unnamed

data class LoyaltyRewardClaimFragment(val couponCode: String) : FragmentData
