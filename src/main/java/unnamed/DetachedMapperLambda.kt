package unnamed

import com.fenvetix.pregbaby.api.model.community.JoinStatus

/**
 * Cases of MapperLambda that no file builds (the community API mappings of an article, a related
 * list, the user's groups and a user group), kept apart, unchanged, so that they may stay out of
 * the build. MapperLambda keeps cases 2 (the posts of a group), 3 (the posts of the member's groups)
 * and 4 (the trending posts).
 */
class DetachedMapperLambda(
    private val caseIndex: Int,
    private val mapper: GraphqlMapper,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(response: Any?): Any? {
        // Any index other than 0 to 5 falls through to the ProfileDataResponse branch.
        return when (caseIndex) {
            // case 0
            0 -> ((response as ArticleResponse).data
                ?.items
                ?.firstOrNull() as ArticleEdge?)
                ?.let { mapper.toArticleUnknownType(it.node) }

            // case 1
            1 ->
                ((response as RelatedListResponse).data
                    ?.items
                    ?.mapNotNull { mapper.toArticleUnknownType(it.node) }
                    ?: emptyList())

            // case 5
            5 -> {
                val profileData = (response as ProfileResponse)
                // A missing profile throws, but a missing userName becomes an empty string.
                profileData.profile?.let {
                    GroupsResponse(
                        screenName = it.userName ?: "",
                        groups = it.groups?.mapNotNull { edge ->
                            val articleFragment = edge.group
                            // Any status other than approved or pending maps to Unknown.
                            val groupStatus = when (articleFragment.status) {
                                "approved" -> JoinStatus.Approved
                                "pending" -> JoinStatus.Pending
                                else -> JoinStatus.Unknown
                            }
                            // Edges without an article map to null and are dropped by mapNotNull.
                            // Pending entries are removed afterwards, before sorting.
                            val articleSummary = articleFragment.article?.let { article ->
                                mapper.toArticle(article.node, groupStatus)
                            }
                            articleSummary
                        }?.filterNot { summary ->
                            summary.joinStatus == JoinStatus.Pending
                        }?.sortedWith(DetachedSortComparator(15)) ?: emptyList(),
                    )
                } ?: error("Missing user profile")
            }

            else -> {
                (response as ProfileDataResponse).data
                    ?.user
                    ?.group
                    ?.let { mapper.toArticle(it.node, JoinStatus.Unknown) }
            }
        }
    }
}
