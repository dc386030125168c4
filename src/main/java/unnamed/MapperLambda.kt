package unnamed

import com.fenvetix.pregbaby.api.model.community.JoinStatus

/**
 * Runs one mapping chosen by caseIndex. Each branch casts the response to the type it expects, so
 * a response of another type throws ClassCastException.
 */
class MapperLambda(
    private val caseIndex: Int,
    private val mapper: GraphqlMapper,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(response: Any?): Any? {
        return when (caseIndex) {
            // case 2
            2 -> {
                val postGroup = (response as PostGroupData)
                // A missing group fails the whole mapping, while a missing post list only yields
                // an empty list.
                // The query's groupReference and postsByGroup.posts, each element carrying its
                // fragment (GroupReferenceFragment, PostFragment) as the query document spreads it.
                val articleSummary = postGroup.groupReference?.let { mapper.toAssetSummary(it.groupReferenceFragment) }
                    ?: error("Missing group reference")
                val posts =
                    postGroup.postsByGroup?.posts
                        ?.mapNotNull { mapper.toPostDetail(it.postFragment) }
                        ?: emptyList()

                PostsFromGroup(articleSummary, posts)
            }

            // case 3: the posts of the member's groups (PostsFromUserGroupsQuery)
            3 -> {
                val posts =
                    (response as PostsFromUserGroups).postList?.posts
                        ?.mapNotNull { mapper.toPostDetail(it.postFragment) }
                        ?: emptyList()

                posts
            }

            // case 4
            4 -> {
                // take(5) runs before mapping, so nodes that map to null can leave fewer than five
                // posts.
                val posts =
                    (response as TrendingPostsData).trendingPosts?.items
                        ?.take(5)
                        ?.mapNotNull { mapper.toPostDetail(it.node) }
                        ?: emptyList()

                posts
            }

            // The other mappings (article, related list, the user's groups and a user group), which
            // no file builds, stand in DetachedMapperLambda.
            else -> throw IllegalStateException("MapperLambda: no case $caseIndex")
        }
    }
}
