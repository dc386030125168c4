package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.LiveData;

import com.fenvetix.pregbaby.PregBabyApplication;

public final class ActiveChildViewModel extends BaseViewModel {
    public final PregBabyApplication application;
    public final NodeParser session;
    public final LoyaltyProgramRepo settings;
    public final LiveData stateFlow;
    public final kotlinx.coroutines.flow.StateFlow childFlow;

    public ActiveChildViewModel(PregBabyApplication pregBabyApplication, ProfileRepository profileState, NodeParser session, LoyaltyProgramRepo settings, AppFeatureFlags featureFlags) {
        super(pregBabyApplication);

        this.application = pregBabyApplication;
        this.session = session;
        this.settings = settings;
        kotlinx.coroutines.flow.SharedFlow userState = profileState.getUserState();
        // Equal consecutive child states are dropped, so the combined state recomputes only on a
        // real change.
        kotlinx.coroutines.flow.Flow childState = FlowUtils.distinctUntilChanged(FlowUtils.mapLatest(new FlowOperator2(14, userState, this), new ViewModelBlock(null, this, 11)));
        // The loyalty membership's active flag (set at each loyalty sync).
        MutableStateFlow g = settings.getSyncingFlow();
        Boolean bool = Boolean.FALSE;
        CombineBlock combineBlock = new CombineBlock(3, null, 0);
        FlowOperator withDefault = new FlowOperator(bool, 1, g, combineBlock);
        FlowOperator2 mappedFlow = new FlowOperator2(15, withDefault, this);
        CombineBlock catchBlock = new CombineBlock(3, null, 1);
        // The view state merges the child state with the settings enabled flag, which is seeded
        // with FALSE: the pair of both (CombineBlock's pair kind).
        this.stateFlow = BaseViewModel.stateIn(this, new FlowOperator(childState, 2, mappedFlow, catchBlock), null, 7);
        // Collection is tied to viewModelScope, so it stops when the view model is cleared. It
        // starts at once, so getActiveChild reads the latest child without an observer.
        this.childFlow = FlowUtils.stateIn(new FlowMapper(userState, 9), AppUtils2.getViewModelScope(this), kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), null);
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
        return (StageDay) this.childFlow.getValue();
    }
}
