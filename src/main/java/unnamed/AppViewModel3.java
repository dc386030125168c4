/*
 * Builds this screen's UI state from two flows: stateFlow starts as null and eventFlow starts at
 * 0. combine runs PageLoaderCoroutine with the latest values of both whenever either changes.
 * FlowOperator joins that result with a mapped copy of stateFlow and a state reducer. stateIn then
 * exposes the outcome as the LiveData that getState returns.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.LiveData;

import com.fenvetix.pregbaby.PregBabyApplication;

public final class AppViewModel3 extends BaseViewModel {
    public final MutableStateFlow eventFlow;
    public final LiveData uiState;
    public final MutableStateFlow stateFlow;

    public AppViewModel3(PregBabyApplication pregBabyApplication, AppRepository3 pageLoader) {
        super(pregBabyApplication);

        eventFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(0L);
        stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

        kotlinx.coroutines.flow.Flow blockHolder = FlowKt.transform(this.stateFlow, new ApplicationStateMapper(pregBabyApplication, null, 0));
        FlowBuilder loadPageFlow = FlowKt.combine(this.stateFlow, eventFlow, new PageLoaderCoroutine(pageLoader, null, 2));
        DetachedHomeFeedStateReducer stateReducer = new DetachedHomeFeedStateReducer(pregBabyApplication, null, 8);
        uiState = BaseViewModel.stateIn(this, new FlowOperator(loadPageFlow, 2, blockHolder, stateReducer), null, 5);
    }

    @Override
    public final LiveData getState() {
        return uiState;
    }
}
