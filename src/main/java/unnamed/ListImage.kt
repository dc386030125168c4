/*
 * Data holder pairing a __typename string with a LoyaltyRewardImageFragment.
 */
package unnamed

data class ListImage(
    val __typename: String,
    val loyaltyRewardImageFragment: LoyaltyRewardImageFragment
)
