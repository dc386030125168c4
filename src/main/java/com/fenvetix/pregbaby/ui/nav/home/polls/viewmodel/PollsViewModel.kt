/*
 * Merges the repository's poll and voted-answer flows with a locally chosen UI mode into one
 * LiveData of UI state. combine reruns whenever any of the three flows emits. Error results map to
 * a message string, and success results yield PollData. The mode is either emitted straight into
 * uiModeFlow or staged in pendingUiMode. A staged mode is applied on the next Success result, so
 * results appear together with refreshed data.
 */
package com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.DeferredResource
import com.fenvetix.pregbaby.ui.UiState
import com.fenvetix.pregbaby.util.exhaustive
import com.fenvetix.pregbaby.util.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PollsViewModel(
    app: PregBabyApplication,
    private val repository: PollsRepository
) : AndroidViewModel(app) {

    /**
     * Null means no explicit choice, and the mode is then derived from the voted answer id.
     */
    private val uiModeFlow = MutableStateFlow<PollData.UiMode?>(null)

    /**
     * Plain var, written by the actions and read and cleared both inside the combine block and in
     * vote.
     */
    private var pendingUiMode: PollData.UiMode? = null

    /**
     * stateIn starts from Initial and keeps the upstream collected for 5000 ms after the last
     * observer leaves.
     */
    val uiState: LiveData<UiState<PollData>> = combine(
        repository.pollFlow,
        repository.votedAnswerIdFlow,
        uiModeFlow
    ) { pollDeferredResource, votedAnswerId, uiMode ->
        when (pollDeferredResource) {
            is DeferredResource.Initial -> UiState.Initial()
            is DeferredResource.Loading -> UiState.Loading()
            is DeferredResource.Error -> UiState.Error(
                (when (pollDeferredResource.type) {
                    DeferredResource.Error.Type.General -> getString(R.string.error_failed_loading_description)
                    DeferredResource.Error.Type.Network -> getString(R.string.no_network_connectivity_dialog_message)
                    DeferredResource.Error.Type.MissingData -> getString(R.string.error_failed_loading_description)
                    DeferredResource.Error.Type.InvalidResponse -> getString(R.string.error_failed_loading_description)
                    DeferredResource.Error.Type.InvalidRequest -> getString(R.string.error_failed_loading_description)
                }).exhaustive,
                pollDeferredResource.cause
            )
            is DeferredResource.Success -> {
                // The emission triggers another combine run with the staged mode; this run still
                // uses the previous uiMode.
                pendingUiMode?.apply {
                    pendingUiMode = null
                    uiModeFlow.emit(this)
                }
                val poll = pollDeferredResource.data
                // If the voted id matches one of the poll's answers, Results is shown, otherwise
                // Vote; for example, voted 7 with answers 5, 7, 9 gives Results.
                val safeUiMode = uiMode ?: when (votedAnswerId in poll.answers.map { it.id }) {
                    true -> PollData.UiMode.Results
                    false -> PollData.UiMode.Vote
                }
                UiState.Data(PollData(poll, votedAnswerId, safeUiMode))
            }
        }
    }.flowOn(Dispatchers.IO).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState.Initial()).asLiveData()

    fun loadPoll(pollId: Long, userId: Long) {
        viewModelScope.launch {
            // Clearing the mode lets the new poll choose its view from the voted answer id.
            uiModeFlow.emit(null)
            repository.loadPoll(pollId, userId, false)
        }
    }

    fun showPollResultsUi() {
        viewModelScope.launch {
            // Staged rather than emitted, so Results appears once the refresh yields a Success.
            pendingUiMode = PollData.UiMode.Results
            repository.refreshCurrentPoll()
        }
    }

    fun showVoteUi() {
        viewModelScope.launch {
            uiModeFlow.emit(PollData.UiMode.Vote)
        }
    }

    fun vote(userId: Long, pollId: Long, answerId: Long) {
        viewModelScope.launch {
            pendingUiMode = PollData.UiMode.Results
            val success = repository.vote(userId, pollId, answerId)
            // On failure the staged Results mode is emitted at once instead of waiting for a
            // Success.
            if (!success) {
                pendingUiMode?.apply {
                    pendingUiMode = null
                    uiModeFlow.emit(this)
                }
            }
        }
    }
}
