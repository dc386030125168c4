package unnamed

/**
 * The BabyNamePopularity GraphQL fragment on BabynameRecentPopularityGender: the name's rank by
 * the site's own data and by the SSA's, either of which may be missing (`{ fenvetixRank {
 * ...BabyNamePopularityRank } ssaRank { ...BabyNamePopularityRank } }`). RankPairAdapter reads
 * and writes it.
 */
data class BabyNamePopularity(
    val fenvetixRank: FenvetixRank?,
    val ssaRank: SsaRank?,
) : DataModel
