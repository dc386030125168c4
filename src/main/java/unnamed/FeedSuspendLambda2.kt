/*
 * Supplies the bodies of two flow combinations, casting owner and the arguments according to kind.
 * With kind 0, owner is a FlowProvider: null is emitted unless the session flag is set, the
 * content segment is eligible and the registry builder feature flag is on. Otherwise a retried
 * settings flow for the profile id is collected into a ContentFlowCollector that writes to the
 * same collector. With any other kind, owner is a StoryRepository: it emits a loading state, or a
 * disabled state followed by an error or success for the stage's stories.
 */
package unnamed

import com.fenvetix.abtests.entity.StoryFeedType
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.flow.FlowCollector

// Holds two flow-combining bodies; [kind] picks which one runs for [owner].
class FeedSuspendLambda2(
    private val owner: Any,
    private val kind: Int,
) 
{
    /**
     * The third argument is ignored by both branches, and the first two are cast without checks,
     * so passing values that don't match kind throws ClassCastException.
     */
    suspend fun invoke(collector: FlowCollector<Any?>, first: Any?, second: Any?, third: Any?) {
        when (this.kind) {
            0 -> provideSession(collector, first as ContentBundle, second as Boolean)
            else -> provideStory(collector, first as Boolean, second as StageDay)
        }
    }

    private suspend fun provideSession(collector: FlowCollector<Any?>, item: ContentBundle, sessionBased: Boolean) {
        val provider = this.owner as FlowProvider
        // Each failed check emits a single null and returns, so downstream sees an explicit null
        // value instead of no value.
        if (!sessionBased) {
            collector.emit(null)
            return
        }
        val content = item.content
        if (!BabyProfileUtils.isEligible(content.contentSegment)) {
            collector.emit(null)
            return
        }
        val registryEnabled = provider.application.resources.getBoolean(R.bool.feature_flag__tools__registry_builder)
        if (!registryEnabled) {
            collector.emit(null)
            return
        }
        val loader = DispatchSuspendLambda<Unit>(provider.settings, content.profile.id, null, 5)
        val flow = FlowBuilder<Boolean>(loader)
        val retry = RetryPolicy2(3, null, 10)
        val retrying = FlowOperator2<ApiResult<Boolean>>(24, flow, retry)
        // Nothing is emitted here directly; values reach the outer collector only through
        // ContentFlowCollector as the retried flow produces them.
        retrying.collect(unnamed.ContentFlowCollector<ApiResult<Boolean>>(collector, 3, provider, content))
        return
    }

    private suspend fun provideStory(collector: FlowCollector<Any?>, sessionBased: Boolean, stage: StageDay) {
        val repository = this.owner as StoryRepository
        if (!sessionBased) {
            collector.emit(ConsentLoading())
            return
        }
        // The disabled state is emitted before the stories load, so collectors get a value right
        // away while loading runs.
        collector.emit(unnamed.ConsentDisabledState<Nothing?>(null))
        // The cached feed type chooses the loader, and the when covers both StoryFeedType values
        // without an else.
        val list =  when (repository.cache.storyFeedType()) {
                StoryFeedType.UserSessionBased -> repository.loadSessionBasedStories(stage)
                StoryFeedType.Scheduled -> repository.loadScheduledStories(stage)
        }
        // An empty story list is reported as ApiError, not as a success with no items.
        val result = if (list.isEmpty()) ApiError() else ApiSuccess<List<Story>>(list)
        collector.emit(result)
    }
}
