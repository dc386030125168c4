/*
 * Pairs a __typename string with its LoyaltyRewardClaimFragment data.
 */
package unnamed

data class Claim(val __typename: String, val loyaltyRewardClaimFragment: LoyaltyRewardClaimFragment)
