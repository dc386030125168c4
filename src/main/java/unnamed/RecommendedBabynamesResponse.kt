package unnamed

/**
 * BabyNameRecommendationsQuery's data (RecommendedBabynamesAdapter reads it): the recommendedBabynames
 * field, or null.
 */
data class RecommendedBabynamesResponse(@JvmField val recommendedBabynames: RecommendedBabynames?)
