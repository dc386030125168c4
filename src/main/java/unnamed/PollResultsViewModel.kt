package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollData.UiMode

/**
 * The poll story's view model (StoryPollFragment, PollViewModelFactory's second kind): the poll
 * state of the poll repository ([repo]), a poll loaded for the member viewing it, and the member's
 * vote, which the repository stores and sends.
 */
class PollResultsViewModel(
    application: PregBabyApplication,
    private val repo: DelayedLoader,
) : BaseViewModel(application) {

    /** The phase shown when one is asked for; without one, a poll the member voted in shows its results. */
    private val phase = MutableStateFlow<UiMode?>(null)

    /** The poll story's state (VoteResultLambda): the repository's poll state with the member's vote and the phase. */
    override val state: LiveData<*> = BaseViewModel.stateIn(this,
        combine(repo.pollState, repo.votedOption, phase) { poll, voted, shown -> VoteResultLambda(application).invoke(poll, voted, shown) })

    /** Loads poll [pollId] as member [memberId] sees it (its stored vote with it). */
    suspend fun trackView(memberId: Long, pollId: Long) {
        repo.loadPoll(memberId, pollId, false)
    }

    /** Votes for answer [answerId] of poll [pollId] as member [memberId]. */
    suspend fun submitVote(memberId: Long, pollId: Long, answerId: Long) {
        repo.selectOption(memberId, pollId, answerId)
    }

    /** Votes for [answer] of [poll] as the member the poll was loaded for. */
    fun vote(poll: Poll, answer: Answer) {
        viewModelScope.launch {
            repo.selectOption(repo.memberId, poll.pollId, answer.id)
        }
    }
}
