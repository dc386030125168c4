package unnamed

/**
 * trendingPosts may be null and is still wrapped as Data.
 */
data class Data(val trendingPosts: TrendingPosts?) : BabyNamesState
