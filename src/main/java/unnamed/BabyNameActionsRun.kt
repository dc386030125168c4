package unnamed

/**
 * The baby names game's reactions, handed over once (the view model clears its pending list
 * before the launch). The swipe that queued them deals the next card itself (BabyNamesActionTask).
 */
class BabyNameActionsRun(
    private val viewModel: BabyNamesViewModel,
    private val actions: List<BabyNameEvent>,
) : SuspendLaunchBlock() {

    override suspend fun run() {
        viewModel.submitActions(actions)
    }
}
