package unnamed

/**
 * Runs one of the view model's suspending actions, chosen by [variant].
 */
class TutorialStepLambda(
    val host: BabyNamesViewModel,
    val variant: Int,
) {
    suspend fun invoke(scope: CoroutineContextProvider): Unit {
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
