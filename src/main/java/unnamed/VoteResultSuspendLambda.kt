package unnamed

import com.fenvetix.pregbaby.PregBabyApplication

/**
 * Turns feed state, the voted answer id and an optional phase into a UI state for the poll screen.
 */
public class VoteResultSuspendLambda(
    private val application: PregBabyApplication,
    private val viewModel: AppStateViewModel,
) : suspend (ConsentFeedData, Long, PollPhase?) -> Any? {

    override suspend fun invoke(state: ConsentFeedData, votedAnswerId: Long, phase: PollPhase?): Any? {
        val poll = when (state) {
            is ConsentDisabledState -> return UiStateLoading()
            is ConsentLoading -> return InitialUiState()
            is ApiError -> return ErrorStates.toScreenState(state, application, null)
            is ApiSuccess<*> -> {
                // A queued phase is cleared before it is emitted, so it goes out once, on the
                // first success, and later successes do not resend it.
                val pending = viewModel.pendingPhase
                if (pending != null) {
                    viewModel.pendingPhase = null
                    viewModel.phaseFlow.emit(pending)
                }
                // Success data is cast to PollData. Any other payload throws ClassCastException.
                state.data as PollData
            }
        }
        // Without a known phase, results are shown once the voted answer belongs to this poll
        val resolvedPhase = phase
            ?: if (poll.answers.any { it.id == votedAnswerId }) PollPhase.Results else PollPhase.Vote
        val model = PollUiModel(poll, null, -1L, votedAnswerId, resolvedPhase, false)
        return UiStateContent(model, true)
    }
}
