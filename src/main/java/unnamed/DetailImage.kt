/*
 * Pairs a GraphQL type name with a loyalty reward image fragment.
 */
package unnamed

data class DetailImage(
    val __typename: String,
    val loyaltyRewardImageFragment: LoyaltyRewardImageFragment
)
