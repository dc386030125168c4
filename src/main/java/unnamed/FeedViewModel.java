package unnamed;

import androidx.lifecycle.LiveData;
import com.fenvetix.pregbaby.PregBabyApplication;
import kotlinx.coroutines.flow.Flow;

public final class FeedViewModel extends BaseViewModel {
    public final StoryRepository repo;
    public final kotlinx.coroutines.flow.MutableSharedFlow refreshTrigger;

    public final LiveData feedState;

    public FeedViewModel(PregBabyApplication app, StoryRepository storyRepository, ProfileRepository profileRepository) {
        super(app);
        this.repo = storyRepository;

        // Sending to refreshTrigger reloads the feed without waiting for a user-state change.
        // The last request is kept (replay 1), so a request sent before the feed is observed is not lost.
        kotlinx.coroutines.flow.MutableSharedFlow refreshTrigger = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
        this.refreshTrigger = refreshTrigger;

        kotlinx.coroutines.flow.SharedFlow userState = profileRepository.getUserState();
        // Story pages are taken from the user-state flow.
        Flow nonNullStoryPageFlow = new FlowAdapter(userState, 19);
        CollectStageLambda collectLambda = new CollectStageLambda(10, this);
        // Combines refresh events with the story-page flow, with collectLambda producing each
        // result.
        FlowOperator operator = new FlowOperator(refreshTrigger, 2, nonNullStoryPageFlow, collectLambda);
        FlowStep step = new FlowStep(operator, 3);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = AppDispatchers.background;
        // The resulting flow runs on DefaultDispatcher.instance and is exposed as feedState.
        this.feedState = BaseViewModel.stateIn(this, FlowKt.flowOn(step, DefaultDispatcher.instance), null, 7);
    }

    @Override
    public final LiveData getUiState() {
        return feedState;
    }
}
