package unnamed

import android.content.Context
import com.apollographql.apollo3.api.Optional
import com.fenvetix.abtests.BcRemoteConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.Collections

/**
 * The stories of the home feed (AfcHomeFeedAll, by stage) and of the Discover tab (AfcDiscoverAll,
 * by trimester) for [StoryRepository]: each request is loaded once through the stories' GraphQL
 * client and kept in memory; a failed or empty load is tried again on the next call.
 */
class StoriesProvider(
    private val context: Context,
    private val remoteConfig: BcRemoteConfig,
    private val api: ApiClient2,
) {

    /** What a load asks for: the home feed of a stage, or the Discover feed of a trimester. */
    sealed interface StoryRequest {
        data class HomeFeed(val stage: String?) : StoryRequest

        data class Discover(val trimester: Int?) : StoryRequest
    }

    private val cache = Collections.synchronizedMap(mutableMapOf<StoryRequest, List<Story>>())

    // One load at a time, so the stories of a request are fetched once
    private val mutex = Mutex()

    suspend fun getStories(request: StoryRequest): List<Story> = mutex.withLock {
        val cached = cache[request].orEmpty()
        if (cached.isNotEmpty()) {
            cached
        } else {
            withContext(Dispatchers.IO) { loadStories(request) }.also { cache[request] = it }
        }
    }

    /** Every Discover story, whatever the trimester. */
    suspend fun getAllStories(): List<Story> = getStories(StoryRequest.Discover(null))

    /**
     * The stories by each week of their rotation; a story is under every week it names and a
     * story with no weeks is under none. Within a week the input order is kept.
     */
    fun groupByIndex(stories: List<Story>): Map<Int, List<Story>> {
        val weekly = LinkedHashMap<Int, MutableList<Story>>()
        for (story in stories) {
            for (week in story.rotationWeeks) {
                weekly.getOrPut(week) { ArrayList() }.add(story)
            }
        }
        return weekly
    }

    private suspend fun loadStories(request: StoryRequest): List<Story> {
        val mapper = api as SurveyMapper
        return try {
            val result = when (request) {
                is StoryRequest.HomeFeed -> StoreHelper.runWithApi(mapper, AfcHomeFeedAllQuery(Optional.presentIfNotNull(request.stage))) { data ->
                    (data as AfcHomeFeedData).afcHomeFeed?.packs?.let { SurveyMapper.toFeedStories(mapper, ArrayList<Any?>(it), StoriesSource.HomeFeed) }
                }
                is StoryRequest.Discover -> StoreHelper.runWithApi(mapper, AfcDiscoverAllQuery(Optional.presentIfNotNull(request.trimester))) { data ->
                    (data as ArticleFeedResult).afcDiscoverFeed?.packs?.let { SurveyMapper.toFeedStories(mapper, ArrayList<Any?>(it), StoriesSource.Discover) }
                }
            }
            if (result is ApiSuccess<*>) {
                (result.data as List<*>).filterIsInstance<Story>()
            } else {
                Logger2.i(LOG_TAG, "loadStories[$request]: $result")
                emptyList()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Logger2.i(LOG_TAG, t, "Cannot load [$request] stories")
            emptyList()
        }
    }

    private companion object {
        const val LOG_TAG = "StoriesProvider"
    }
}
