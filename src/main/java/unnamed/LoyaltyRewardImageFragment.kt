package unnamed

/**
 * The GraphQL fragment `LoyaltyRewardImageFragment on LoyaltyRewardImage { url }` of the loyalty
 * rewards query: the reward's list and detail image.
 */
data class LoyaltyRewardImageFragment(@JvmField val url: String) : FragmentData
