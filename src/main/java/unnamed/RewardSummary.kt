/*
 * Pairs a type name with a loyalty reward and gives value equality over both fields, as a data
 * class would; toString labels the name as __typename.
 */
package unnamed

class RewardSummary(
    val typename: String,
    val loyaltyRewardFragment: LoyaltyReward3
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardSummary) return false
        if (typename != other.typename) return false
        if (loyaltyRewardFragment != other.loyaltyRewardFragment) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two field hashes with the multiplier 31, so summaries that are equal under
        // equals hash equally.
        var result = typename.hashCode()
        result = 31 * result + loyaltyRewardFragment.hashCode()
        return result
    }

    override fun toString(): String {
        return "Reward(__typename=$typename, loyaltyRewardFragment=$loyaltyRewardFragment)"
    }
}
