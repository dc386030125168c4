/*
 * Runnable that performs one of three player actions on a PlaybackPresenter, chosen by kind. Kind
 * 0 makes the presenter the tracked active player, shows its view, resets first-frame timing if
 * ready, reports the seekable range, then starts or reloads playback and requeues itself when
 * start is deferred. Kind 1 resets the presenter; any other kind pauses the current player and
 * reports the paused state.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

public final class PlayerStateTask implements Runnable {
    /**
     * 0 activates, 1 resets, every other value pauses.
     */
    public final int kind;
    public final PlaybackPresenter player;

    public PlayerStateTask(PlaybackPresenter playbackPresenter, int i) {
        this.kind = i;
        this.player = playbackPresenter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PlaybackPresenter playbackPresenter = this.player;
                ActivePlayerTracker tracker = playbackPresenter.playerListener;
                TrackedPlayer previous = tracker.activePlayer;
                // Only a different previously active player is deactivated, so running again for
                // the same presenter leaves it alone.
                if (!(previous == null || previous == playbackPresenter)) {
                    previous.deactivate();
                }
                tracker.activePlayer = playbackPresenter;
                PlayerController playerController = playbackPresenter.engine;
                PlayerHolder playerHolder = playerController.holder;
                boolean startNow = true;
                playerHolder.shown = true;
                View view = playerHolder.view;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                // When ready, the pending flag is cleared, a fresh raw-ttff mark replaces any
                // earlier one and ima-ttff-exclusion is dropped; ready is then cleared under the
                // presenter's lock.
                if (playbackPresenter.isReady()) {
                    EventForwarder eventForwarder = playbackPresenter.errorReporter;
                    eventForwarder.pending = false;
                    TimingRegistry timingRegistry = eventForwarder.timings;
                    TimingMark firstFrameMark = new TimingMark("raw-ttff");
                    HashMap marks = timingRegistry.marks;
                    marks.put("raw-ttff", firstFrameMark);
                    marks.remove("ima-ttff-exclusion");
                    synchronized (playbackPresenter) {
                        playbackPresenter.ready = false;
                    }
                }
                SeekableRange seekableRange = playbackPresenter.seekableRange;
                // Reported only if a range exists and no seek is pending; the start is always sent
                // as 0.0, e.g. an end of 120.5 sends 0.0 and 120.5.
                if (!(seekableRange == null || playbackPresenter.seekPending)) {
                    ListenerHolder listenerHolder = playbackPresenter.listenerHolder;
                    String playerId = playbackPresenter.playerId;
                    double end = seekableRange.end;
                    ((JsEventListener) listenerHolder.listener).dispatch(ListenerHolder.quote("seekableRangeChanged"), ListenerHolder.quote(playerId), String.valueOf(0.0), String.valueOf(end));
                    playbackPresenter.analyticsEvents.emit(PlayerEventType.SEEK_RANGE, new SeekRangeEvent(playbackPresenter.captionState, playbackPresenter.seekableRange));
                }
                // A deferred start turns startNow off; the two getClass() calls require caption
                // settings and options to be non-null.
                if (playbackPresenter.deferStart) {
                    playbackPresenter.captionState.settings.getClass();
                    playbackPresenter.captionState.options.getClass();
                    startNow = false;
                }
                // With an existing player, playback is set to startNow; otherwise the presenter
                // unloads and loads again, passing startNow on.
                if (playbackPresenter.player != null) {
                    playerController.resetPendingSeek();
                    ((MediaPlayerAdapter) playbackPresenter.player).setPlaying(startNow);
                } else {
                    playerController.resetPendingSeek();
                    playbackPresenter.unload(false);
                    playbackPresenter.load(startNow);
                }
                // When not starting now, a new kind-0 task is queued in pendingRunnables for a
                // later run.
                if (!startNow) {
                    playbackPresenter.pendingRunnables.add(new PlayerStateTask(playbackPresenter, 0));
                }
                return;
            case 1:
                this.player.reset();
                return;
            default:
                PlaybackPresenter playbackPresenter2 = this.player;
                PlaybackResult playbackResult = playbackPresenter2.player;
                // Without a player there is nothing to pause and no state is sent.
                if (playbackResult != null) {
                    ((MediaPlayerAdapter) playbackResult).setPlaying(false);
                    playbackPresenter2.listenerHolder.sendState(playbackPresenter2.playerId, PlaybackState.PAUSED);
                    return;
                }
                return;
        }
    }
}
