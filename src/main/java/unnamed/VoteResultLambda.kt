/*
 * Turns a consent-feed load state into a poll UI state. Loading, disabled and error states map to
 * fixed UI states, and success wraps the poll in a voting or results mode.
 */
package unnamed

import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollData.UiMode
import com.fenvetix.pregbaby.PregBabyApplication

class VoteResultLambda(private val application: PregBabyApplication) : suspend (ConsentFeedData, Long, UiMode?) -> Any? {
    override suspend fun invoke(state: ConsentFeedData, itemId: Long, resultType: UiMode?): Any? {
        if (state is ConsentLoading) {
            return InitialUiState()
        } else if (state is ConsentDisabledState) {
            return UiStateLoading()
        } else if (state is ApiError) {
            return ErrorStates.toUiState(state, application, null)
        } else if (state is ApiSuccess<*>) {
            // Assumes a successful result always carries a Poll; other data throws
            // ClassCastException.
            val poll = state.data as Poll
            // With no mode given, an itemId that matches an answer id shows Results and otherwise
            // Vote; for example, answers 4 and 7 with itemId 7 give Results.
            val resultType = resultType ?: if (poll.answers.any { it.id == itemId }) UiMode.Results else UiMode.Vote
            return UiStateContent(StoryPollData(poll, itemId, resultType), true)
        } else {
            ErrorThrower.throwNoWhenBranch()
            return null
        }
    }
}
