package unnamed;

import androidx.lifecycle.LiveData;
import com.fenvetix.pregbaby.PregBabyApplication;

import java.util.Objects;

public final class OnboardingViewModel extends BaseStatefulViewModel {
    public final ConsentSelectionState repository;
    public final SignUpController contentLoader;
    public final ContentLoader profileManager;
    public final ScreenContentStore consentManager;
    public final UiStateFlow uiState;

    public OnboardingViewModel(PregBabyApplication application, ProfileRepository profileRepository, ResourceHelper resourceHelper, TaggedHolder2 consentMonitor, androidx.lifecycle.SavedStateHandle savedStateHandle) {
        super(application);
        this.repository = new ConsentSelectionState(savedStateHandle);
        SignUpController signUpController = new SignUpController(getApplication(), profileRepository, new LookupLambda(this, null, 1), 1);
        addSubscription(signUpController);
        this.contentLoader = signUpController;
        // Either the device country or the en-US market counts as US, and this flag picks the
        // consent path below.
        boolean isUsCountry = DeviceHelpers.isUsCountry(application) || DeviceHelpers.isEnUsMarket(application);
        ContentLoader contentLoader = new ContentLoader(Objects.requireNonNull(getApplication()), resourceHelper, 0);
        addSubscription(contentLoader);
        this.profileManager = contentLoader;
        // The consent store exists only on the US path. Elsewhere consentManager stays null, so
        // readers must check for null.
        ScreenContentStore screenContentStore;
        if (isUsCountry) {
            screenContentStore = new ScreenContentStore(Objects.requireNonNull(getApplication()), 2, true);
            this.subscriptions.add(screenContentStore);
        } else {
            screenContentStore = null;
        }
        this.consentManager = screenContentStore;
        if (isUsCountry) {
            trackJob(new ConsentMonitor(consentMonitor, new LookupLambda(this, null, 0), 0));
        }
        // Non-US users get a single coroutine in viewModelScope instead of the consent monitor.
        if (!isUsCountry) {
            CoroutineLauncher.launch(AppUtils2.viewModelScope(this), null, null, new SuspendTask(this, null, 29), 3);
        }
        // Combined state is computed on the default dispatcher and exposed as uiState, which
        // getConnectivityState returns.
        this.uiState = BaseViewModel.stateIn(this, FlowUtils.flowOn(new ActionStep(new FlowOperator(new ConsentUiState(), 1, combineStates(), new ActionReducer(3, null, 12)), 3), AppDispatchers.defaultDispatcher), null, 7);
    }

    @Override
    public final LiveData getConnectivityState() {
        return this.uiState;
    }
}
