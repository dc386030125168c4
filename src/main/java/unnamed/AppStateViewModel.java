package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.LiveData;

import com.fenvetix.pregbaby.PregBabyApplication;

public final class AppStateViewModel extends BaseViewModel {
    public final LiveData DeferredCallTask;
    public final DelayedLoader params;
    public final MutableStateFlow _state;
    public PollPhase _events;
    /** A phase to show once the next poll state has loaded; the state step sends it into the phase flow then. */
    public PollPhase pendingPhase;

    public AppStateViewModel(PregBabyApplication application, DelayedLoader params) {
        super(application);
        this.params = params;
        this._state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        VoteResultSuspendLambda stateFlow = new VoteResultSuspendLambda(application, this);
        // The poll's load state, the answer voted for and the phase shown, in the order the
        // lambda takes them.
        kotlinx.coroutines.flow.Flow asStateFlow = kotlinx.coroutines.flow.FlowKt.combine(params.getPollState(), params.getVotedOption(), this._state,
                (kotlin.jvm.functions.Function4) stateFlow);
        this.DeferredCallTask = BaseViewModel.stateIn(this,
                kotlinx.coroutines.flow.FlowKt.flowOn(asStateFlow, DefaultDispatcher.instance), null, 7);
    }

    /** Loads poll [pollId] for member [memberId]; the phase shown falls back to the default. */
    public final void loadPoll(long memberId, long pollId) {
        this._state.setValue(null);
        CoroutineLauncher.launch(AppUtils2.getViewModelScope(this), null, null,
                (scope, continuation) -> params.loadPoll(memberId, pollId, false, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /** Votes for answer [answerId] of poll [pollId] as the member the poll was loaded for; the results show. */
    public final void vote(long pollId, long answerId) {
        this._state.setValue(PollPhase.Results);
        CoroutineLauncher.launch(AppUtils2.getViewModelScope(this), null, null,
                (scope, continuation) -> params.selectOption(params.getMemberId(), pollId, answerId, (kotlin.coroutines.Continuation) continuation), 3);
    }

    /**
     * Switches between the results and the vote view of the poll: the phase on screen, which is the
     * state's own phase once there is one (a poll the member voted in first shows its results).
     */
    public final void toggleResults() {
        Object shown = this._state.getValue();
        if (shown == null && this.DeferredCallTask.getValue() instanceof UiStateContent) {
            shown = ((PollData2) ((UiStateContent) this.DeferredCallTask.getValue()).getData()).getUiMode();
        }
        this._state.setValue(shown == PollPhase.Results ? PollPhase.Vote : PollPhase.Results);
    }

    /** The poll's phase (results or vote) that the screen state combines. */
    public final MutableStateFlow getPhaseFlow() {
        return this._state;
    }

    @Override
    public final LiveData getState() {
        return this.DeferredCallTask;
    }
}
