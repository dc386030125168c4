package unnamed;

import androidx.lifecycle.LiveData;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.app.Application;

public final class GrowthTrackerViewModel extends BaseViewModel {
    public final GrowthTrackerRepository repository;
    public final MutableStateFlow errorState;
    public final kotlinx.coroutines.flow.MutableSharedFlow loadingState;
    public final LiveData uiState;
    /** The screen that opened the records (GrowthTrackerRecordsFragment sets it before loading). */
    public final MutableStateFlow<String> sourceName = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    public GrowthTrackerViewModel(Application app, ProfileRepository profileRepository, GrowthTrackerRepository repository) {
        super(app);
        profileRepository.getClass();
        this.repository = repository;
        // Replays the tab: the records fragment emits it (loadRecords) before it observes the state.
        this.loadingState = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        // The source name the records fragment sets (the screen's page view id) is this state.
        this.errorState = this.sourceName;
        kotlinx.coroutines.flow.SharedFlow userState = profileRepository.getUserState();
        // UI state is recomputed whenever the user, loading, error or per-user transformed flow
        // emits. transformLatest drops work for a previous user when a new one arrives.
        kotlinx.coroutines.flow.Flow flowState = FlowKt.combine(userState, this.loadingState, this.errorState, FlowKt.transformLatest(userState, (kotlin.jvm.functions.Function3) new CoroutineDispatcher2(null, this, 24)), new CombineLambda2(this, null, 2));
        CollectorAdapter2 adapter = new CollectorAdapter2(flowState, 8);
        // The combined flow runs on BackgroundDispatcher, not on the caller's thread.
        this.uiState = BaseViewModel.stateIn(this, FlowKt.flowOn(adapter, BackgroundDispatcher.INSTANCE), null, 7);
    }

    /**
     * Loads the records of [tab]: the tab goes into loadingState, one of the state's inputs, so the
     * state is computed again for it.
     */
    public final Object loadRecords(BodyMetric tab, kotlin.coroutines.Continuation continuation) {
        return this.loadingState.emit(tab, continuation);
    }

    @Override
    public final LiveData getUiState() {
        return this.uiState;
    }
}
