package unnamed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.flowOn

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
            trackJob(liveFlow)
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
        val resetMsg = InitialRegistrationState(isUsMarket)
        val resetAction = RegistrationStateReducer(3, null, 0)
        // The combined state stream starts from InitialRegistrationState, so the initial state
        // reflects the market check above.
        val merged = FlowOperator(resetMsg, 1, checkpointStream, resetAction)
        val throttled = FlowAdapter(merged, 4).flowOn(DefaultDispatcher.INSTANCE)

        val stateStream = BaseViewModel.stateIn(this, throttled, null, 7)
        state = stateStream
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
        /** The sign-up screens' factory: AppViewModelFactory2's registration kind over the app component's repositories. */
        val Factory: ViewModelProvider.Factory
            get() {
                val app = App.appComponent
                return AppViewModelFactory2(4).also {
                    it.app = app.applicationHolder.value as PregBabyApplication
                    it.dp1 = app.createGeoTaggedHolder()
                    it.dp2 = app.profileRepoProvider.get()
                    it.dp3 = app.createResourceHelper()
                    it.dp4 = app.createEmailValidatorRepository()
                }
            }
    }
}
