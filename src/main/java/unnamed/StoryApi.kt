package unnamed

import com.apollographql.apollo3.api.Optional

/**
 * The stories' network service for [com.fenvetix.pregbaby.ui.story.StoriesProvider]: the home feed
 * of a stage (AfcHomeFeedAll) and the Discover feed of a trimester (AfcDiscoverAll), each run
 * through the stories' GraphQL client and mapped to stories. A result other than [ApiSuccess] is
 * the call's failure.
 */
class StoryApi(private val api: ApiClient2) {

    suspend fun getHomeFeedStories(stageName: String?): ApiResult<*>? {
        val mapper = api as SurveyMapper
        return StoreHelper.runWithApi(mapper, AfcHomeFeedAllQuery(Optional.presentIfNotNull(stageName))) { data ->
            (data as AfcHomeFeedData).afcHomeFeed?.packs?.let { SurveyMapper.toFeedStories(mapper, feedPacks(it), StoriesSource.HomeFeed) }
        }
    }

    suspend fun getDiscoverStories(trimester: Int?): ApiResult<*>? {
        val mapper = api as SurveyMapper
        return StoreHelper.runWithApi(mapper, AfcDiscoverAllQuery(Optional.presentIfNotNull(trimester))) { data ->
            (data as ArticleFeedResult).afcDiscoverFeed?.packs?.let { SurveyMapper.toFeedStories(mapper, feedPacks(it), StoriesSource.Discover) }
        }
    }

    /** The feed packs' AfcFeedPackFragment (each item of packs is its typename wrapper, Pack), as toFeedStories reads them. */
    private fun feedPacks(packs: List<Any?>): ArrayList<Any?> = packs.mapTo(ArrayList()) { (it as Pack).afcFeedPackFragment }
}
