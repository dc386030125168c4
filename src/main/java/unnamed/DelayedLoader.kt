/*
 * Loads a poll and the member's recorded vote and publishes both as flows. votedOptionState holds
 * the chosen option id, with -1 meaning none. pollStateFlow replays the latest poll state.
 * loadPoll and vote emit a busy state before the network call, and on a connectivity failure they
 * can fall back to the poll read from the replay cache beforehand. selectOption sets the option at
 * once, sends it through vote, then saves the answer with its outcome.
 */
package unnamed


import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.MutableSharedFlow

class DelayedLoader(
    val pollMapper: PollMapper,
    val daoProvider: DaoProvider
) {
    val votedOptionState = kotlinx.coroutines.flow.MutableStateFlow<Long>(-1)
    val votedOption = votedOptionState
    // Replays the latest state, so a new observer and the reload logic both see it.
    val pollStateFlow = MutableSharedFlow<ConsentFeedData>(replay = 1)
    val pollState = pollStateFlow
    var memberId: Long = -1

    /** The poll on display: the data of the last state, when it holds one. */
    private fun shownPoll(): PollData? = when (val state = pollStateFlow.replayCache.firstOrNull()) {
        is ApiSuccess<*> -> state.data as PollData?
        is ConsentDisabledState -> state.data as PollData?
        else -> null
    }

    suspend fun loadVotedOption(memberId: Long, pollId: Long) {
        // Resetting to -1 first keeps observers from seeing the previous option while the query
        // runs.
        votedOptionState.emit(-1L)
        val option = queryVotedOption(memberId, pollId)
        votedOptionState.emit(option)
    }

    suspend fun loadPoll(memberId: Long, pollId: Long, isRefresh: Boolean) {
        this.memberId = memberId
        // Read before the emit below, which replaces the replay cache with a state whose data is
        // null.
        var value = shownPoll()
        if (!isRefresh) {
            pollStateFlow.emit(ConsentLoading())
        }
        // The request is running, which also clears any earlier error.
        pollStateFlow.emit(ConsentDisabledState(null))
        loadVotedOption(memberId, pollId)
        var result: ApiResult<PollData> = try {
            StoreHelper.runWithApi(pollMapper, PollQuery(pollId.toInt()),
                    PollContentLambda(pollMapper, null, 1)) as ApiResult<PollData>
        } catch (throwable: Throwable) {
            CalendarUtils.toApiError(throwable)
        }
        // on a connectivity failure a refresh keeps showing the poll loaded before
        if (result is ConnectivityState && value != null) {
            // A first load discards the old poll, so its connectivity error is emitted unchanged.
            if (!isRefresh) {
                value = null
            }
            if (value != null) {
                result = ContentState(value)
            }
        }
        pollStateFlow.emit(result)
    }

    suspend fun fetchPoll(pollId: Long): PollData? {
        return try {
            (StoreHelper.runWithApi(pollMapper, PollQuery(pollId.toInt()), PollContentLambda(pollMapper, null, 1
            )) as ApiSuccess<*>).data as PollData?
        } catch (throwable: Throwable) {
            // Any failure, including a result that is not ApiSuccess and fails the cast, yields
            // null.
            return null
        }
    }

    suspend fun queryVotedOption(memberId: Long, pollId: Long): Long {
        val value = (daoProvider.sessionDao.value as SessionDatabase).roomDatabase
        val option: Long? = performSuspending(value, true, false, VotedOptionQuery(memberId, pollId))
        // A missing row maps to the same -1 sentinel used for no vote.
        return option ?: -1L
    }

    suspend fun vote(optionId: Long): Boolean {
        val previous = shownPoll()
        pollStateFlow.emit(ConsentDisabledState(null))
        val result: ApiResult<PollData> = try {
            StoreHelper.runWithApi(pollMapper, ExpertPollVoteMutation(optionId.toInt()), PollContentLambda(pollMapper, null, 0)) as ApiResult<PollData>
        } catch (throwable: Throwable) {
            CalendarUtils.toApiError(throwable)
        }
        val shown = if (result is ConnectivityState && previous != null) ContentState(previous) else result
        pollStateFlow.emit(shown)
        // A connectivity failure returns false even though the previous poll stays shown.
        return result is ContentState<*>
    }

    suspend fun selectOption(memberId: Long, pollId: Long, optionId: Long): Boolean {
        // Picking the option already held sends nothing and returns false.
        if (votedOptionState.value == optionId) return false
        votedOptionState.emit(optionId)
        val voted = vote(optionId)
        (daoProvider.sessionDao.value as SessionDatabase).save(MemberPollAnswerEntity(MemberPollId(
                pollId, memberId), optionId, optionId, voted))
        // The answer is saved whether or not the vote succeeded, with the outcome as its last
        // field, so true means only that the selection changed.
        return true
    }
}
