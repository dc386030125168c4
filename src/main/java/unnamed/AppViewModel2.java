/*
 * Exposes a UI state as LiveData built from a state flow that starts at null and from the
 * repository's data flow. The constructor passes the state flow through FlowUtils.transform. It
 * hands the result to a FlowOperator together with repository.dataFlow and a
 * DetachedHomeFeedStateReducer bound to this view model. BaseViewModel.stateIn turns that into
 * uiState, which getUiState returns.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.LiveData;

import com.fenvetix.pregbaby.PregBabyApplication;

public final class AppViewModel2 extends BaseViewModel {

    public final androidx.lifecycle.ViewModelLazy repository;
    public final MutableStateFlow state;
    public final LiveData uiState;

    public AppViewModel2(PregBabyApplication context, androidx.lifecycle.ViewModelLazy repository) {
        super(context);
        this.repository = repository;
        this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        kotlinx.coroutines.flow.Flow block = FlowUtils.transform(
                this.state,
                new CoroutineDispatcher2(null, this, 10));
        // repository.dataFlow must be a CallbackFlowBuilder, or the cast throws while the view
        // model is being built.
        this.uiState = BaseViewModel.stateIn(this, new FlowOperator(
                        block,
                        2,
                        (CallbackFlowBuilder) repository.dataFlow,
                        new DetachedHomeFeedStateReducer(this, null, 5)),
                  null, 7);
    }

    @Override
    public final LiveData getUiState() {
        return this.uiState;
    }
}
