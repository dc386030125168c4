package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.fenvetix.pregbaby.PregBabyApplication;

import java.util.List;
import java.util.Objects;

/**
 * The sign-up consent screen's view model (SignupConsentActivityValueExchange): the consent feed for
 * account creation, the US states for the state field (US market only), the submit through
 * SignUpController, and the user's consent choices in the saved state. Its parts are subscribed the
 * way RegistrationViewModel subscribes the sign-up form's.
 */
public final class OnboardingViewModel extends BaseStatefulViewModel {
    public final ConsentSelectionState repository;
    public final SignUpController contentLoader;
    public final RegistrationTask profileManager;
    public final ScreenContentStore consentManager;
    public final LiveData uiState;

    /** Builds the view model over the app component's repositories (ViewModelFactory4's kind 0). */
    public static final ViewModelProvider.Factory Factory = new ViewModelProvider.Factory() {
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
            ViewModelFactory4 factory = new ViewModelFactory4(0);
            AppComponent component = App.INSTANCE.getAppComponent();
            factory.app = (PregBabyApplication) component.applicationHolder.getValue();
            factory.profileRepo = (ProfileRepository) component.providerP.get();
            factory.consentRepo = component.createResourceHelper();
            factory.geoRepo = component.createGeoTaggedHolder();
            return factory.create(modelClass, extras);
        }
    };

    public OnboardingViewModel(PregBabyApplication application, ProfileRepository profileRepository, ResourceHelper resourceHelper, TaggedHolder2 consentMonitor, androidx.lifecycle.SavedStateHandle savedStateHandle) {
        super(application);
        this.repository = new ConsentSelectionState(savedStateHandle);
        // Either the device country or the en-US market counts as US, and this flag picks the
        // consent path below.
        boolean isUsCountry = DeviceHelpers.isUsCountry(application) || DeviceHelpers.isEnUsMarket(application);
        // The consent store exists only on the US path. Elsewhere consentManager stays null, so
        // readers must check for null. It is set before the lookups that read it are built.
        ScreenContentStore screenContentStore;
        if (isUsCountry) {
            screenContentStore = new ScreenContentStore(Objects.requireNonNull(getApplication()), 2, true);
            this.observers.add(screenContentStore);
        } else {
            screenContentStore = null;
        }
        this.consentManager = screenContentStore;
        SignUpController signUpController = new SignUpController(getApplication(), profileRepository, OnboardingViewModelSupport.onboardingRegionLookup(this, 1), 1);
        addSubscription(signUpController);
        this.contentLoader = signUpController;
        // The account-creation consent feed (the consent repository's query for the state of
        // residence).
        RegistrationTask consentFeed = new RegistrationTask(Objects.requireNonNull(getApplication()), resourceHelper);
        addSubscription(consentFeed);
        this.profileManager = consentFeed;
        if (isUsCountry) {
            // The geolocated US state prefills the form, and its lookup loads the feed for it.
            trackJob(new TaggedHolderCollector(consentMonitor, OnboardingViewModelSupport.onboardingRegionLookup(this, 0)));
        }
        // Outside the US there is no state to wait for: the feed is requested at once.
        if (!isUsCountry) {
            consentFeed.load(null);
        }
        // Combined state is computed on the default dispatcher and exposed as uiState.
        kotlinx.coroutines.flow.Flow merged = new FlowOperator(new ConsentUiState(), 1, combineStates(), new OnboardingStateReducer());
        this.uiState = BaseViewModel.stateIn(this, kotlinx.coroutines.flow.FlowKt.flowOn(kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(merged), kotlinx.coroutines.Dispatchers.getDefault()), null, 7);
    }

    @Override
    public final LiveData getUiState() {
        return this.uiState;
    }

    /** The user's choices, as the screen hands them back with field errors. */
    public final ConsentSelectionState getConsentStore() {
        return this.repository;
    }

    /** The user's choice on [consent]; null while the user has made none. */
    public final Boolean getConsent(Consent7 consent) {
        return this.repository.getConsentState(consent);
    }

    public final void submitConsents(SignUpOption submitOption, RegistrationMode registrationMode, String email, String password, CharSequence state, boolean stateFieldVisible, ConsentFeed consentFeed, List<ConsentView> items) {
        OnboardingViewModelSupport.submitConsents(this, submitOption, registrationMode, email, password, state, stateFieldVisible, consentFeed, items);
    }
}
