package unnamed

/**
 * Represents data for a loyalty reward action.
 */
data class LoyaltyRewardAction(
    val type: FeatureType,
    val name: String,
    val description: String?,
    val rewardPoints: Int?,
    val imageUrl: String,
    val url: String?,
    val frequencyCap: RepeatType

)
