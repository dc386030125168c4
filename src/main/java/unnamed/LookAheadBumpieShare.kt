package unnamed

/** The look-ahead list's shared bumpie, handed to its view model in the view model's scope. */
class LookAheadBumpieShare(
    private val viewModel: AppViewModel,
    private val bumpie: Bumpie2,
) : SuspendLaunchBlock() {

    override suspend fun run() {
        viewModel.updateRecipient(bumpie)
    }
}
