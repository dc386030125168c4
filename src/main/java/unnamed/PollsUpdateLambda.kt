/*
 * Emits the poll for a content id to the collector, then reads the session user's vote count and
 * publishes a phase and that count to the view model's flows.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

suspend fun SymptomTrackerViewModel.pollsUpdate(
    collector: FlowCollector<Any?>,
    contentId: Long?,
    bundle: ContentBundle
) {
    if (contentId == null) {
        collector.emit(null)
        return
    }
    val poll = repository.getPollById(contentId)
    collector.emit(poll)
    Logger.log("PollsUpdate", null) { poll.toString() }
    // If no poll is found, the function stops after emitting null, so none of the three state
    // flows change.
    val pollId = poll?.pollId ?: return
    val voteCount = repository.getVoteCount(bundle.session.user.id, pollId)

    // A count of -1 selects Vote; any other value, 0 included, selects Results.
    val phase = if (voteCount == -1L) {
        PollPhase.Vote
    } else {
        PollPhase.Results
    }
    pollState.emit(phase)
    selectedDay.emit(voteCount)
    sessionState.emit(voteCount)
}
