/*
 * Clears a view model's state by posting null, then schedules with the stored delay and timeout.
 */
package unnamed

internal class DelayedCallContinuation(private val kind: Int, private val delay: Long, private val timeout: Long, private val owner: BaseViewModel) {
    // kind tells which view model started the call
    @Suppress("UNUSED_PARAMETER")
    suspend operator fun invoke(scope: Any?) {
        // Kind 0 casts the owner to AppStateViewModel and any other kind casts it to
        // PollResultsViewModel, so an owner of the other type throws ClassCastException.
        when (kind) {
            0 -> {
                val viewModel = owner as AppStateViewModel
                viewModel.state.post(null)
                viewModel.scheduler.schedule(delay, timeout, false)
            }
            else -> {
                val viewModel = owner as PollResultsViewModel
                viewModel.state.post(null)
                viewModel.scheduler.schedule(delay, timeout, false)
            }
        }
    }
}
