package unnamed

/**
 * The baby names game's reactions, handed over once (the view model clears its pending list
 * before the launch); the view model then shows the next card.
 */
class BabyNameActionsRun(
    private val viewModel: BabyNamesViewModel,
    private val actions: List<BabyNameEvent>,
) : SuspendLaunchBlock() {

    override suspend fun run() {
        viewModel.submitActions(actions)
        viewModel.runPendingActions()
    }
}
