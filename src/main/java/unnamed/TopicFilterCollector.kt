/*
 * Flow collector that transforms each emitted value and passes the result on to the wrapped
 * collector, with the transform chosen by caseIndex. Indexes 0 and 1 filter an item list through a
 * TopicFilter. Any other index turns an ApiResult into a FeedResult that holds a GroupCarousel.
 * The three extra values are untyped and cast for each mode, so their types must match the chosen
 * index.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class TopicFilterCollector(
    private val upstream: FlowCollector<Any?>,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val caseIndex: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0, 1 -> {
                val items = value as List<Nothing>
                upstream.emit((first as TopicFilter).filterItems(items, second as String, third as FilterSettings))
            }
            else -> {
                val listRequest = second as GroupListRequest
                val extraItems = third as List<Nothing>
                // Loading forwards null. A disabled state uses the repository's fake posts with
                // flags (true, false), an error uses an empty list with (false, true), and success
                // uses the result's own posts, request and group title with (false, false).
                val result = when (val apiResult = value as ApiResult<*>) {
                    is ConsentLoading -> null
                    is ConsentDisabledState -> FeedResult(
                        GroupCarousel((first as FeedRepository).fakePosts, listRequest.toCategory(), extraItems, null),
                        true,
                        false
                    )
                    is ApiError -> FeedResult(
                        GroupCarousel(emptyList(), listRequest.toCategory(), extraItems, null),
                        false,
                        true
                    )
                    is ApiSuccess -> {
                        (apiResult.data as PostsResult2).run {
                            FeedResult(
                                GroupCarousel(posts, request.toCategory(), extraItems, groupReference?.title),
                                false,
                                false
                            )
                        }
                    }
                }
                upstream.emit(result)
            }
        }
    }

    /**
     * Has no else branch, so it compiles only while these four cases cover every GroupListRequest
     * subtype.
     */
    private fun GroupListRequest.toCategory() = when (this) {
        is TrendingGroupListRequest -> GroupCarouselType.Trending
        is TtcGroupListRequest -> GroupCarouselType.TtcGroup
        is BirthClubGroupListRequest -> GroupCarouselType.BirthClub
        is MyGroupsListRequest -> GroupCarouselType.MyGroups
    }
}
