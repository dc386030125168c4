package unnamed

/**
 * The trendingPosts query's data (TrendingPostsQuery); trendingPosts may be null and is still
 * wrapped as Data.
 */
data class TrendingPostsData(val trendingPosts: TrendingPosts?) : BabyNamesState

/** The trending posts: each item's node is one post's PostFragment (MapperLambda case 4 maps them). */
data class TrendingPosts(val items: List<Item>?) {
    data class Item(val node: PostDetailFragment)
}
