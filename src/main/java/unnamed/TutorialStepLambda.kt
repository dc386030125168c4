package unnamed

/**
 * Runs one of the view model's suspending actions, chosen by [variant]. Callers launch it as a
 * block (CoroutineLauncher.launch) in the compiled-lambda form (host, completion, variant); the
 * completion is the launch's own.
 */
class TutorialStepLambda(
    val host: BabyNamesViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    val variant: Int,
) : SuspendLaunchBlock() {

    constructor(host: BabyNamesViewModel, variant: Int) : this(host, null, variant)

    override suspend fun run() = invoke(null)

    suspend fun invoke(@Suppress("UNUSED_PARAMETER") scope: CoroutineContextProvider?): Unit {
        // Variants 0, 1 and 2 only run or watch; 10 and 11 change state before running pending
        // actions; unlisted variants act like 0.
        when (variant) {
            0 -> host.runPendingActions()
            1 -> host.fetchNames()
            2 -> {
                val v = host.settings.babyNamesFilterGender.asFlow()
                v.collect(TaggedSuspendFunction(host, 0))
            }
            10 -> {
                host.nameQueue = emptyList()
                host.runPendingActions()
            }
            11 -> {
                host.settings.isBabyNamesGameShowTutorial.updateValue(false)
                // The saved tutorial step goes back to 0 once the tutorial is turned off.
                host.savedState.set("STATE.tutorialStep", 0)
                host.runPendingActions()
            }
            else -> host.runPendingActions()
        }
    }
}
