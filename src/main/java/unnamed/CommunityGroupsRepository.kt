package unnamed

import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The community groups' posts over the community GraphQL API ([api], the "NativeCommunity.Graphql"
 * store): the home feed's group modules (FeedRepository, HomeFeedStateReducer kind 6) and the
 * community screen's view model read it. R8 had merged this role into the name
 * CacheDataSourceFactory.
 */
class CommunityGroupsRepository(
    @JvmField val application: PregBabyApplication,
    @JvmField val api: GraphqlMapper,
) {
    /**
     * One group's latest posts with the group's reference (the postsByGroup query, page 1 of 10
     * posts), mapped by [api] into PostsFromGroup; emits the call's result once. [sort] defaults
     * to the first order PostSort lists (the tree names no other).
     */
    fun groupFlow(groupId: Long, sort: PostSort = PostSort.entries.first()): Flow<ApiResult<*>?> = flow {
        emit(StoreHelper.runWithApi(api, PostsByGroupQuery(groupId.toInt(), sort), MapperLambda(2, api)))
    }
}
