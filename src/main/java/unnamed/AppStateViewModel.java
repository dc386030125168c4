package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.LiveData;

import com.fenvetix.pregbaby.PregBabyApplication;

public final class AppStateViewModel extends BaseViewModel {
    public final LiveData DeferredCallTask;
    public final DelayedLoader params;
    public final MutableStateFlow _state;
    public PollType _events;

    public AppStateViewModel(PregBabyApplication application, DelayedLoader params) {
        super(application);
        this.params = params;
        this._state = AppUtils7.wrapNullable(null);
        VoteResultSuspendLambda stateFlow = new VoteResultSuspendLambda(application, this,
                null);
        FlowOperator2 asStateFlow = FlowOperators.combine(params.dataFlow, params.loadingFlow, this._state,
                stateFlow);
        this.DeferredCallTask = BaseViewModel.stateIn(this,
                FlowOperators.flowOn(asStateFlow, DefaultDispatcher.instance), null, 7);
    }

    @Override
    public final LiveData getState() {
        return this.DeferredCallTask;
    }
}
