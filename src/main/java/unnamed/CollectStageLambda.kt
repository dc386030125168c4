package unnamed

import kotlinx.coroutines.flow.flowOf
import androidx.lifecycle.asFlow
import android.app.Application
import android.util.Log
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.flowOf

/**
 * Several flow transforms share this one class; [caseIndex] picks the body that runs.
 */
class CollectStageLambda(
    private val caseIndex: Int,
    private val owner: Any?
) : suspend (Any?, Any?) -> Any? {

    /**
     * Each index expects specific collector and value types, so a mismatched index fails here with
     * a ClassCastException. The indices no file constructs (and kind 5, built only by the unbuilt AppViewModel4 in another
     * constructor form) stand in DetachedCollectStageLambda.
     */
    override suspend fun invoke(collector: Any?, value: Any?): Any? = when (caseIndex) {
        2 -> collectBabyProfile(collector as FlowSink<Any?>, value as User2?)
        3 -> collectAnalyticsForUser(collector as FlowSink<Any?>, value as User2?)
        10 -> collectFeed(collector as StoriesRequest, value as StageDay?)
        14 -> collectBumpies(collector as FlowSink<Any?>, value as BumpiesRequest?)
        else -> throw IllegalStateException("CollectStageLambda: no kind " + caseIndex)
    }

    private suspend fun collectBabyProfile(sink: FlowSink<Any?>, user: User2?) {
        val viewModel = owner as BabyViewModel
        // The user is stored before the null check, so a null user also overwrites the previous
        // value.
        viewModel.job = user
        val flow = if (user == null) {
            flowOf(emptyList<Any?>())
        } else {
            val repository = viewModel.settings
            val userId = user.globalId
            val child = BabyProfileUtils.getActiveChild(user)
            // With no active child, this falls back to the user's defaultChildId.
            val childId = child?.childId ?: user.defaultChildId
            if (childId == null) flowOf(emptyList<Any?>()) else repository.dao.watchMemories(userId, childId)
        }
        FlowOps.emitAll(sink, flow)
    }

    private suspend fun collectAnalyticsForUser(sink: FlowSink<Any?>, user: User2?) {
        val flow = if (user == null) {
            flowOf(null)
        } else {
            val application = owner as PregBabyApplication
            val userId = user.globalId
            val child = BabyProfileUtils.getActiveChild(user)
            val childId = child?.childId ?: user.defaultChildId
            // The child's memory sync, started here; its work info shows the sync progress.
            MediaNavigationHelper.enqueueMemorySync(application, userId, childId).asFlow()
        }
        FlowOps.emitAll(sink, flow)
    }

    /**
     * Unlike the other cases, this one takes a StoriesRequest instead of a sink and returns the
     * list rather than emitting it. The when has no else, so a new StoryFeedSource needs its own
     * branch. Deeplink ignores stageDay.
     */
    private suspend fun collectFeed(request: StoriesRequest, stageDay: StageDay?): List<*>? {
        val loader = (owner as FeedViewModel).repo
        val items = request.storyIds
        return when (request.source) {
            // The discover tab asks by source alone: its grid is the stage's whole discover feed.
            StoryFeedSource.DiscoverGrid -> if (items.isEmpty()) stageDay?.let { loader.getFeedItems(it) } else loader.buildDiscoverFeed(items, stageDay) as List<*>?
            StoryFeedSource.HomeFeed -> loader.buildHomeFeed(items, stageDay) as List<*>?
            StoryFeedSource.DiscoverCarousel -> loader.buildRankedFeed(items, stageDay) as List<*>?
            StoryFeedSource.Deeplink -> loader.filterAndFill(items) as List<*>?
        }
    }

    private suspend fun collectBumpies(sink: FlowSink<Any?>, request: BumpiesRequest?) {
        val flow = if (request == null) {
            flowOf(emptyList<Any?>())
        } else {
            val repository = (owner as ApplicationViewModel).repository
            val userId = request.userId
            // All of the child's bumpies, whatever their week.
            repository.dao.watchBumpies(userId, request.childId)
        }
        FlowOps.emitAll(sink, flow)
    }

}
