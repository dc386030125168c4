package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.LiveData;

import com.fenvetix.pregbaby.PregBabyApplication;

public final class ActiveChildViewModel extends BaseViewModel {
    public final PregBabyApplication application;
    public final SessionManager session;
    public final SettingsStore settings;
    public final LiveData stateFlow;
    public final StateFlowAdapter childFlow;

    public ActiveChildViewModel(PregBabyApplication pregBabyApplication, ProfileRepository profileState, SessionManager session, SettingsStore settings, AppFeatureFlags featureFlags) {
        super(pregBabyApplication);

        this.application = pregBabyApplication;
        this.session = session;
        this.settings = settings;
        kotlinx.coroutines.flow.SharedFlow userState = profileState.getUserState();
        // Equal consecutive child states are dropped, so the combined state recomputes only on a
        // real change.
        DistinctFlow childState = FlowUtils.distinctUntilChanged(FlowUtils.mapLatest(new FlowOperator2(14, userState, this), new ViewModelBlock(null, this, 11)));
        MutableStateFlow g = settings.enabledState;
        Boolean bool = Boolean.FALSE;
        CombineBlock combineBlock = new CombineBlock(3, null, 0);
        FlowOperator withDefault = new FlowOperator(bool, 1, g, combineBlock);
        FlowOperator2 mappedFlow = new FlowOperator2(15, withDefault, this);
        CatchBlock catchBlock = new CatchBlock(3, null, 5);
        // The view state merges the child state with the settings enabled flag, which is seeded
        // with FALSE.
        this.stateFlow = BaseViewModel.stateIn(this, new FlowOperator(childState, 2, mappedFlow, catchBlock), null, 7);
        // Collection is tied to viewModelScope, so it stops when the view model is cleared.
        this.childFlow = FlowUtils.stateIn(new FlowMapper(userState, 9), AppUtils2.viewModelScope(this), SharingModes.started, null);
    }

    @Override
    public LiveData getState() {
        return this.stateFlow;
    }

    /**
     * This casts the current value held by childFlow; a value that is not a StageDay throws
     * ClassCastException.
     */
    public final StageDay getActiveChild() {
        return (StageDay) ((MutableStateFlow) this.childFlow.state).getValue();
    }
}
