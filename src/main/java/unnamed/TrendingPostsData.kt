package unnamed

/**
 * trendingPosts may be null and is still wrapped as Data.
 */
data class TrendingPostsData(val trendingPosts: TrendingPosts?) : BabyNamesState
