package unnamed

import android.app.Application
import com.fenvetix.pregbaby.PregBabyApplication

class SplashViewModel(application: PregBabyApplication,
                      appRepository: AppRepository,
                      @JvmField val pushRepository: PushTokenRepository,
                      @JvmField val settings: ArticleArgs,
                      @JvmField val uiState: Logger2): BaseViewModel(application) {

    @JvmField
    val state: StateHolder

    /**
     * Three sources, each with start and catch handlers, are merged, passed through the repository
     * handler and a mapper, then combined with the application flow.
     */
    init {
        val firstBlock = SplashFlowBlock(this, null, 1)
        val firstSource = FlowFromBlock(firstBlock)
        val firstStart = FlowOperator(firstSource, SuspendAction(2, null, 9))
        val firstCatch = FlowOperator(firstStart, SuspendAction(2, null, 10), 2)
        val firstFlow = FlowTransformer(24, firstCatch, SplashCombineLambda(3, null, 3))

        val secondBlock = SplashFlowBlock(this, null, 0)
        val secondSource = FlowFromBlock(secondBlock)
        val secondStart = FlowOperator(secondSource, SuspendAction(2, null, 5))
        val secondCatch = FlowOperator(secondStart, SuspendAction(2, null, 6), 2)
        val secondFlow = FlowTransformer(24, secondCatch, SplashCombineLambda(3, null, 1))

        val thirdBlock = AsyncBlock(2, null, 3)
        val thirdSource = FlowFromBlock(thirdBlock)
        val thirdStart = FlowOperator(thirdSource, SuspendAction(2, null, 7))
        val thirdCatch = FlowOperator(thirdStart, SuspendAction(2, null, 8), 2)
        val flows = arrayOf<DataFlow>(firstFlow, secondFlow, FlowTransformer(24, thirdCatch, SplashCombineLambda(3, null, 2)))

        val merged = MergedFlow(flows, 1)
        val repositoryHandler = RepositoryLambda(appRepository, null, 3)
        val handled = FlowWithHandler(merged, repositoryHandler)
        val mapped = ViewModelFlowMapper(12, handled, this)
        val mappedCatch = FlowOperator(mapped, SuspendTransform(2, null, 17), 2)

        val applicationBlock = ApplicationLambda(application, this, null, 21)
        val applicationSource = FlowFromBlock(applicationBlock)
        val applicationFlow = FlowTransformer(24, applicationSource, SplashCombineLambda(3, null, 0))

        val combined = FlowOperator(mappedCatch, 2, applicationFlow, ViewModelTransform(this, null, 13))
        // flowOn makes the whole upstream chain run on IoDispatcher; the result becomes state.
        state = BaseViewModel.toState(this, FlowOps.flowOn(combined, IoDispatcher.instance), null, 5)
    }

    override fun currentState(): ConnectivityState {
        return state
    }

    companion object {

        // Runs once on first launch: registers the push token when notifications are enabled
        @JvmStatic
        suspend fun handleNotificationStatus(r: SplashViewModel) {
            AppLog.log("Splashscreen", null, LogMessageLambda(20))
            val store = r.uiState as SettingsStore
            // The cast fails on any non-Boolean value.
            val firstRun = AsyncUtils.readValue(store.isFirstRun) as Boolean
            if (!firstRun) {
                return
            }
            // Both flags are written before the notification and token checks, so those checks run
            // on the first launch only, even when they return early.
            AsyncUtils.writeValue(store.isFirstRun, false, null, 6)
            AsyncUtils.writeValue(store.firstRunCompleted, true, null, 6)
            val application = r.getApplication<Application>()
            if (!NotificationHelper(application).notificationManager.areNotificationsEnabled()) {
                return
            }
            val token = r.pushRepository.fetchToken() as String?
            if (token == null || token.length == 0) {
                return
            }
            // Id 0L, with the current time in milliseconds.
            val registration = DeviceToken(0L, token, TokenType.Push, System.currentTimeMillis())
            val registered = r.settings.register(registration) as Boolean
            if (!registered) {
                return
            }
            // Reached only after a successful registration; ViewModelLambda then runs on the main
            // dispatcher.
            AsyncUtils.withDispatcher(MainDispatcherHolder.dispatcher, ViewModelLambda(r, null, 9))
        }
    }
}
