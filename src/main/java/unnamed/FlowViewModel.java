/*
 * A view model that publishes a UI state built from three flows. These are the profile
 * repository's user state (with a side effect run on each emission, then transformed), the set of
 * selected ids and a loading flag. The combined flow is moved onto the default dispatcher and
 * turned into the state that getUiState returns.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import com.fenvetix.pregbaby.PregBabyApplication;

import kotlin.collections.EmptySet;

public final class FlowViewModel extends BaseViewModel {
    public final Repository2 config;
    public final kotlinx.coroutines.flow.MutableStateFlow selectedIds;
    public final kotlinx.coroutines.flow.MutableStateFlow isLoading;

    public final DeferredCallTask uiState;

    public FlowViewModel(PregBabyApplication application, ProfileRepository profileRepository, Repository2 repository2) {
        super(application);
        // These getClass calls act as null checks: a null repository throws NullPointerException
        // before any field is set.
        profileRepository.getClass();
        repository2.getClass();
        this.config = repository2;
        // These starting values feed the first combined state: no ids selected and loading true.
        this.selectedIds = AppUtils7.wrapNullable(EmptySet.INSTANCE);
        this.isLoading = AppUtils7.wrapNullable(Boolean.TRUE);
        kotlinx.coroutines.flow.SharedFlow userState = profileRepository.getUserState();
        FlowLambda flowLambda = new FlowLambda(this, null, 6);
        kotlinx.coroutines.flow.Flow combinedFlow = FlowOps.combine(FlowOps.transform(kotlinx.coroutines.flow.FlowKt.onEach(userState, flowLambda), new SuspendStep(null, this, 13)), this.selectedIds, this.isLoading, new CombineLambda(4, null, 3));
        CoroutineContext2 coroutineContext2 = AppDispatchers.defaultContext;
        // The dispatcher is applied to the combined upstream before toStateFlow receives it.
        this.uiState = BaseViewModel.toStateFlow(this, FlowOps.flowOn(combinedFlow, DefaultDispatcher.dispatcher), null, 5);
    }

    @Override
    public final LiveData getUiState() {
        return this.uiState;
    }
}
