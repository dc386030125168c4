/*
 * View model that registers a home feed store and a multi-flow as observers and an address
 * resolver and an ad session context as subscriptions, then folds the combined states into
 * LiveData UI state starting from a DownloadState with three false flags and a null value.
 * dispatch launches a coroutine in the view model scope to handle an address.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import com.fenvetix.pregbaby.PregBabyApplication;

public final class UiViewModel extends BaseStatefulViewModel {
    public final HomeFeedStore pageStore;
    public final MultiFlow sessionStore;
    public final LiveData uiState;
    public final UkAddressResolver uiStateHolder;
    public final AdSessionContext profileStore;
    public final ProfileRepository profileRepository;

    public UiViewModel(PregBabyApplication pregBabyApplication, ProfileRepository profileRepository, PostcodeService postcodeService, FeedCache feedCache) {
        super(pregBabyApplication);
        this.profileRepository = profileRepository;
        // Each holder is registered with the base class before combineStates is called further
        // down.
        HomeFeedStore homeFeedStore = new HomeFeedStore(11);
        this.observers.add(homeFeedStore);
        this.pageStore = homeFeedStore;
        MultiFlow multiFlow = new MultiFlow(6);
        this.observers.add(multiFlow);
        this.sessionStore = multiFlow;
        UkAddressResolver dependencyHolder = new UkAddressResolver(getApplication(), postcodeService);
        addSubscription(dependencyHolder);
        this.uiStateHolder = dependencyHolder;
        AdSessionContext adSessionContext = new AdSessionContext(getApplication(), profileRepository, feedCache);
        addSubscription(adSessionContext);
        this.profileStore = adSessionContext;
        kotlinx.coroutines.flow.Flow flowCombineStates = combineStates();
        // State reported until the combined flow first emits.
        DownloadState initialState = new DownloadState(false, null, false, false);
        ActionReducer reducer = new ActionReducer(3, null, 17);
        FlowOperator flowOperator = new FlowOperator(initialState, 1, flowCombineStates, reducer);
        this.uiState = BaseViewModel.stateIn(this, new ActionStep(flowOperator, 8), null, 7);
    }

    @Override
    public final LiveData getUiState() {
        return this.uiState;
    }

    public final void dispatch(AddressData addressData) {
        // dispatch returns as soon as the coroutine is launched; the work itself lives in
        // CoroutineTaskLambda2, which gets this model and the address.
        CoroutineLauncher.launch(AppUtils2.getViewModelScope(this), null, null, (kotlin.jvm.functions.Function2) (Object) new CoroutineTaskLambda2(this, addressData, 1), 3);
    }
}
