/*
 * Wraps an optional RecommendedBabynames1 result, which may be null.
 */
package unnamed

data class RecommendedBabynames(
    val recommendedBabynames: RecommendedBabynames1?
)
