package unnamed;

import kotlinx.coroutines.flow.MutableSharedFlow;
import androidx.lifecycle.LiveData;
import com.fenvetix.pregbaby.PregBabyApplication;

public final class PregnancyStateViewModel extends BaseViewModel
{
    /**
     * The baby name details screen's factory: the application, the screen's saved state (its
     * repository of the initial reaction, from the creation extras) and the baby names' data source
     * from the app graph.
     */
    public static final androidx.lifecycle.ViewModelProvider.Factory Factory = new androidx.lifecycle.ViewModelProvider.Factory() {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
            AppComponent component = App.getAppComponent();
            return (T) new PregnancyStateViewModel(
                    (PregBabyApplication) component.applicationHolder.value,
                    androidx.lifecycle.SavedStateHandleSupport.createSavedStateHandle(extras),
                    component.createStreamFetcher());
        }
    };

    public final StreamFetcher dispatchers;
    public final kotlinx.coroutines.flow.MutableStateFlow stateFlow;
    public final MutableSharedFlow stateJob;
    public final androidx.lifecycle.SavedStateHandle repository;
    public final LiveData uiState;
    
    public PregnancyStateViewModel(final PregBabyApplication pregBabyApplication, final androidx.lifecycle.SavedStateHandle repository, final StreamFetcher dispatchers) {
        super(pregBabyApplication);
        // Null checks (after the superclass constructor, which javac wants first).
        pregBabyApplication.getClass();
        dispatchers.getClass();
        this.repository = repository;
        this.dispatchers = dispatchers;
        // The latest requested name id is replayed, so a request made before the state is observed
        // still starts the load.
        this.stateJob = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
        // Each event sent to stateJob starts a new load through flatMapLatest, which switches to
        // the latest one.
        final kotlinx.coroutines.flow.Flow flow = FlowOps.flatMapLatest(this.stateJob, (kotlin.jvm.functions.Function2) new ViewModelBlock(null, this, 2));
        // The state starts as ResourceLoading until the flow emits.
        this.stateFlow = AppUtils7.wrapNullable(new ResourceLoading(null));
        this.uiState = BaseViewModel.stateIn(this, new FlowOperator(flow, 2, this.stateFlow, new HomeFeedStateReducer(this, null, 1)), null, 7);
    }
    
    @Override
    public final LiveData getUiState() {
        return this.uiState;
    }
    
    /** Loads the baby name with id [nameId]: the id goes to stateJob, whose latest one the state follows. */
    public final void loadBabyName(final long nameId) {
        this.stateJob.tryEmit(nameId);
    }

    public final void handleSwipe(final BabyName babyName, final SwipeAction swipeAction) {
        // Runs in the view model scope, so it stops when the view model is cleared.
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope(this), null, null, new ActionCoroutine(swipeAction, babyName, this, null, 1), 3);
    }
}
