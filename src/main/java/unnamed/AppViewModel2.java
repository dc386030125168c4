package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.LiveData;

import com.fenvetix.pregbaby.PregBabyApplication;

public final class AppViewModel2 extends BaseViewModel {

    public final IsItSafeRepository2 repository;
    public final MutableStateFlow state;
    public final LiveData uiState;

    public AppViewModel2(PregBabyApplication context, IsItSafeRepository2 repository) {
        super(context);
        this.repository = repository;
        // State starts as null until a value is set.
        this.state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        kotlinx.coroutines.flow.Flow block = FlowUtils.transform(
                this.state,
                new CoroutineDispatcher2(null, this, 10));
        // uiState is built once in the constructor from the transformed state and
        // the repository's stored search history, so that flow must already exist.
        this.uiState = BaseViewModel.stateIn(this, new FlowOperator(
                        block,
                        2,
                        repository.searchHistory,
                        new HomeFeedStateReducer(this, null, 5)),
                  null, 7);
    }

    @Override
    public final LiveData getUiState() {
        return this.uiState;
    }
}
