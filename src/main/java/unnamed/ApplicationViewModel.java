package unnamed;

import androidx.lifecycle.LiveData;

import com.fenvetix.pregbaby.PregBabyApplication;

import kotlin.coroutines.CoroutineContext;

public final class ApplicationViewModel extends BaseViewModel {
    public final LiveData uiState;
    public final Repository2 repository;
    // The timelapses' repository: CreateTimelapseJob adds each made timelapse through it (addFile).
    public final com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseRepository preferences;
    public final kotlinx.coroutines.flow.MutableStateFlow selectedId;
    public final CoroutineContext dispatchContext;

    public ApplicationViewModel(final PregBabyApplication application, Repository2 repository, com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseRepository preferences) {
        super(application);
        // getClass() on each argument throws NullPointerException at construction if it is null.
        repository.getClass();
        preferences.getClass();
        this.repository = repository;
        this.preferences = preferences;
        // The selection starts as null, so the first value flatMapLatest sees is null.
        selectedId = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        kotlinx.coroutines.flow.Flow selectedFlow = FlowUtils.flatMapLatest(selectedId, (kotlin.jvm.functions.Function3) new CollectStageLambda(14, this));
        kotlinx.coroutines.flow.MutableStateFlow progress = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        // The screen's first state: no transform runs yet.
        emitEvent(new InitialState(null));
        ActionReducer reducer = new ActionReducer(3, null, 15);
        FlowOperator scopedFlow = new FlowOperator(selectedFlow, 2, progress, reducer);
        // The combined flow is moved to the IO dispatcher before stateIn turns it into uiState.
        this.uiState = BaseViewModel.stateIn(this, FlowUtils.flowOn(scopedFlow, DefaultDispatcher.IO), null, 7);
        // The exception handler is added to the coroutine context that this view model dispatches
        // with, over a supervisor job, so one failed transform does not cancel the others.
        this.dispatchContext = CoroutineContext.Element.DefaultImpls.plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null), new TimelapseExceptionHandler(this));
    }

    /**
     * The screen's user [userId] and child [childId] (TimelapseCreateActivity's source path and
     * timelapse id): their bumpies become the screen's state.
     */
    public final void initialize(String userId, long childId) {
        selectedId.setValue(new BumpiesRequest(userId, childId));
    }

    /**
     * Makes the video of [items] (TimelapseCreateActivity's make-video tap) for the child set by
     * initialize, with a song when [addSong] and the bumpies' descriptions when [addDescriptions],
     * titled [title]; nothing runs before initialize.
     */
    public final void startTransform(java.util.List<Bumpie2> items, boolean addSong, boolean addDescriptions, String title) {
        BumpiesRequest request = (BumpiesRequest) selectedId.getValue();
        if (request == null) {
            return;
        }
        CreateTimelapseJob job = new CreateTimelapseJob(this, title, items, addDescriptions, addSong, request.getUserId(), request.getChildId());
        kotlinx.coroutines.BuildersKt.launch(ViewModelScopes.scopeOf(this),
                kotlinx.coroutines.Dispatchers.getIO().plus(dispatchContext), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> job.run((kotlin.coroutines.Continuation) continuation));
    }

    @Override
    public final LiveData getState() {
        return uiState;
    }
}
