package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.fenvetix.pregbaby.PregBabyApplication
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RegistrationViewModel(
    application: PregBabyApplication,
    profileRepo: ProfileRepository,
    resourceProxy: ResourceHelper,
    asyncHolder: TaggedHolder2,
    operationOwner: EmailValidatorRepository,
    savedStateHandle: SavedStateHandle
) : BaseStatefulViewModel(application) {
    val savedStateHandle: SavedStateHandle
    override val state: LiveDataBase<SignupUiState>
    val registrationTask: RegistrationTask
    val optionalTask: ScreenContentStore?
    val configTask: SignUpController
    val consentTask: SuggestionEmitter
    val stateStore: ConsentSelectionState

    init {
        this.savedStateHandle = savedStateHandle
        stateStore = ConsentSelectionState(savedStateHandle)
        // This flag decides which tasks exist below. optionalTask and the TaggedHolderCollector
        // are created only in the US market. The launch block runs only outside it.
        val isUsMarket: Boolean = DeviceHelpers.isUsCountry(application) || DeviceHelpers.isEnUsMarket(application)
        val regTask = RegistrationTask(getApplication(), resourceProxy)
        addSubscription(regTask)
        registrationTask = regTask

        val contentStore: ScreenContentStore?
        if (isUsMarket) {
            val task = ScreenContentStore(getApplication())
            observers.add(task)
            contentStore = task
        } else {
            contentStore = null
        }
        optionalTask = contentStore

        val configProxy = SignUpController(getApplication(), profileRepo, StringLookupContinuation(this, null, 1), 0)
        addSubscription(configProxy)
        configTask = configProxy

        val consentSvc = SuggestionEmitter(operationOwner, 0)
        trackJob(consentSvc)
        consentTask = consentSvc

        if (isUsMarket) {
            val liveFlow = TaggedHolderCollector(asyncHolder, StringLookupContinuation(this, null, 0))
            // The geolocated state reaches this screen as its PrefillInput event.
            trackJob(object : SuggestionSource {
                override val channel = liveFlow.channel.map { event ->
                    if (event is SignupEvent.PrefillState) PrefillInput(event.usState) else event
                }
            })
        }

        if (!isUsMarket) {
            val launchBlock = RegistrationLaunchContinuation(this, null, 0)
            CoroutineLauncher.launch(AppUtils2.getViewModelScope(this), null, null, launchBlock, 3)
        }

        // The saved state must already hold STATE.registrationMode. A missing entry fails the
        // non-null cast here.
        val initialMode = savedStateHandle.get<RegistrationMode>("STATE.registrationMode") as RegistrationMode
        dispatch(RegistrationModeAction(initialMode))

        val checkpointStream: Flow3<*> = combineStates()
        // The form's first state: nothing submitting, the state field shown in the US market only,
        // no states listed yet and the consent feed not loaded.
        val resetMsg = SignupUiState(false, null, isUsMarket, emptyList(), ConsentLoading())
        val resetAction = RegistrationStateReducer()
        // The combined state stream starts from that state, so the initial state reflects the
        // market check above.
        val merged = FlowOperator(resetMsg, 1, checkpointStream, resetAction)
        @Suppress("UNCHECKED_CAST")
        val throttled = (merged as Flow3<SignupUiState>).distinctUntilChanged().flowOn(DefaultDispatcher.INSTANCE)

        val stateStream = BaseViewModel.stateIn(this, throttled, null, 7)
        state = stateStream
    }

    /** The e-mail suggestion asked for at the last submit, while it is still to come. */
    private var suggestionJob: Job? = null

    /** Tells the screen the registration mode is now [action]'s, so its date field and checkbox follow. */
    private fun dispatch(action: RegistrationModeAction) {
        emitEvent(RegistrationModeChanged(action.mode))
    }

    /** Opens the due-date calculator for a pregnancy sign-up in [abTestVariant]; its date comes back as the screen's result 0. */
    fun loadPregnancy(abTestVariant: AbTestVariant) {
        emitEvent(OpenDueDateCalculator(abTestVariant))
    }

    /** The user edits the e-mail: a suggestion for the text submitted before is no longer wanted. */
    fun dismissSuggestedEmail() {
        suggestionJob?.cancel()
        suggestionJob = null
    }

    /** Loads the consent feed again (the retry of the general error). */
    fun loadConsentFeed() {
        registrationTask.loadConsentFeed()
    }

    /** Keeps the user's tick on [consent], so a rebuilt form shows it again. */
    fun onConsentChanged(consent: Consent7, checked: Boolean) {
        stateStore.onConsentChanged(consent, checked)
    }

    /**
     * Validates and submits the form in the saved registration mode (SignUpController: field errors,
     * the consent screen hand-off or the new account reach the screen as events), and asks for a
     * suggestion if [email] looks mistyped.
     */
    fun submit(
        clickedButton: SignUpOption,
        email: String?,
        password: String?,
        usState: String?,
        promptForState: Boolean,
        consentFeed: ConsentFeed?,
        consentViews: List<Any>,
        allConsentsAreAccepted: Boolean
    ) {
        val mode = savedStateHandle.get<RegistrationMode>("STATE.registrationMode")
        val views = consentViews.filterIsInstance<ConsentView>()
        val inputs = views.map { UserConsentInput(it.consent.name, it.isChecked()) }
        if (!email.isNullOrEmpty()) {
            suggestionJob?.cancel()
            suggestionJob = viewModelScope.launch { consentTask.emitNonEmpty(email) }
        }
        viewModelScope.launch {
            configTask.submitForm(
                mode, email, password, usState, promptForState, consentFeed, views, inputs, !allConsentsAreAccepted
            ) { regMode, mail, pass, region, consent ->
                configTask.emitSignUpResult(clickedButton, regMode, mail, pass, region ?: RegionCode.DEFAULT_REGION, consent)
            }
        }
    }

    fun setRegistrationMode(mode: RegistrationMode) {
        val currentMode = savedStateHandle.get<RegistrationMode>("STATE.registrationMode") as RegistrationMode
        // Setting the current mode again does nothing. The saved entry is written before
        // dispatching, so a restored instance sees the same mode.
        if (mode != currentMode) {
            savedStateHandle["STATE.registrationMode"] = mode
            dispatch(RegistrationModeAction(mode))
        }
    }

    companion object {
        /** The sign-up screens' factory: the view model over the app component's repositories and the screen's saved state. */
        val Factory: ViewModelProvider.Factory
            get() {
                val app = App.appComponent
                return viewModelFactory {
                    initializer {
                        RegistrationViewModel(
                            app.applicationHolder.value as PregBabyApplication,
                            app.providerP.get() as ProfileRepository,
                            app.createResourceHelper(),
                            app.createGeoTaggedHolder(),
                            app.createEmailValidatorRepository(),
                            createSavedStateHandle()
                        )
                    }
                }
            }
    }
}
