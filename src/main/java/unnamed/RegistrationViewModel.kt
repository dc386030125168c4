package unnamed

import com.fenvetix.pregbaby.PregBabyApplication

class RegistrationViewModel(
    application: PregBabyApplication,
    profileRepo: ProfileRepository,
    resourceProxy: ResourceHelper,
    asyncHolder: TaggedHolder2,
    operationOwner: AsyncOperationOwner,
    savedStateHandle: qc8
) : BaseStatefulViewModel(application) {
    val savedStateHandle: qc8
    override val state: LiveDataBase<RegistrationState>
    val registrationTask: RegistrationTask
    val optionalTask: ScreenContentStore?
    val configTask: SignUpController
    val consentTask: SuggestionEmitter
    val stateStore: jv1

    init {
        this.savedStateHandle = savedStateHandle
        stateStore = jv1(savedStateHandle)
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
        val initialMode = savedStateHandle.a("STATE.registrationMode") as RegistrationMode
        dispatch(RegistrationModeAction(initialMode))

        val checkpointStream: Flow3<*> = combineStates()
        val resetMsg = InitialRegistrationState(isUsMarket)
        val resetAction = RegistrationStateReducer(3, null, 0)
        // The combined state stream starts from InitialRegistrationState, so the initial state
        // reflects the market check above.
        val merged = FlowOperator(resetMsg, 1, checkpointStream, resetAction)
        val throttled = tq2.t0(FlowAdapter(merged, 4), DefaultDispatcher.INSTANCE)

        val stateStream = BaseViewModel.stateIn(this, throttled, null, 7)
        state = stateStream
    }

    fun setRegistrationMode(mode: RegistrationMode) {
        val currentMode = savedStateHandle.a("STATE.registrationMode") as RegistrationMode
        // Setting the current mode again does nothing. The saved entry is written before
        // dispatching, so a restored instance sees the same mode.
        if (mode != currentMode) {
            savedStateHandle.c(mode, "STATE.registrationMode")
            dispatch(RegistrationModeAction(mode))
        }
    }
}
