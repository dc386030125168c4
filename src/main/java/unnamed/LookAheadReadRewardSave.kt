package unnamed

/** The look-ahead list's record of a bumpie read, saved by its view model on the IO dispatcher. */
class LookAheadReadRewardSave(
    private val viewModel: AppViewModel,
    private val event: LoyaltyRewardEvent,
) : SuspendLaunchBlock() {

    override suspend fun run() {
        viewModel.featureFlags.awardRewardPoints(event)
    }
}
