/*
 * Exposes UI state built from three mutable state flows: query (null at start), status
 * (Rating2.Safe at start) and selection (null at start). Query and status are fed with an
 * ActionReducer into a FlowOperator, whose output goes through FlowUtils.flatMapLatest with a
 * CoroutineDispatcher2 holding this view model. That flow is then fed with selection and a
 * HomeFeedStateReducer into a second FlowOperator and turned into LiveData by
 * BaseViewModel.stateIn.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import com.fenvetix.pregbaby.PregBabyApplication;

public final class PreferencesViewModel extends BaseViewModel {
    public final IsItSafeRepository2 repository;
    public final kotlinx.coroutines.flow.MutableStateFlow<Object> query;
    public final kotlinx.coroutines.flow.MutableStateFlow<Object> status;
    public final kotlinx.coroutines.flow.MutableStateFlow<Object> selection;
    public final LiveData uiState;

    public PreferencesViewModel(PregBabyApplication application, IsItSafeRepository2 repository) {
        super(application);
        kotlinx.coroutines.flow.Flow stateFlow;
        HomeFeedStateReducer loadReducer;
        this.repository = repository;
        query = AppUtils7.wrapNullable(null);
        status = AppUtils7.wrapNullable(Rating2.Safe);
        ActionReducer actionReducer = new ActionReducer(3, null, 6);
        stateFlow = FlowUtils.flatMapLatest(new FlowOperator(query, 2, status, actionReducer), (kotlin.jvm.functions.Function3) new CoroutineDispatcher2(null, this, 26));
        selection = AppUtils7.wrapNullable(null);
        loadReducer = new HomeFeedStateReducer(this, null, 10);
        // Runs last because it reads both stateFlow and selection, so those must be assigned
        // first.
        uiState = BaseViewModel.stateIn(this, new FlowOperator(stateFlow, 2, selection, loadReducer), null, 7);
    }

    @Override
    public final LiveData getUiState(){
        return this.uiState;
    }
}
