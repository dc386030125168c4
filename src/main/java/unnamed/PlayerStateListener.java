/*
 * Translates player callbacks into PlaybackState updates on a shared StateHolder. Play and resume
 * set PLAYING, pause sets PAUSED, loading sets LOADING and completion sets COMPLETE. Both error
 * callbacks set ERROR, and action and result return to IDLE. Generic events and track changes are
 * ignored.
 */
package unnamed;

public final class PlayerStateListener implements ResultListener3, LoadingListener, CallbackSink, ResultEventListener, GenericEventListener, OnboardingCallback, ErrorEventListener, ResumeListener, CompleteListener, PauseListener, ActionListener {
    /**
     * This must be set before callbacks arrive, because every handler except the two empty ones
     * dereferences it.
     */
    public StateHolder stateHolder;

    @Override
    public final void onAction() {
        this.stateHolder.update(PlaybackState.IDLE);
    }

    @Override
    public final void onComplete() {
        this.stateHolder.update(PlaybackState.COMPLETE);
    }

    @Override
    public final void onError(KeyedCountFrame errorEvent) {
        this.stateHolder.update(PlaybackState.ERROR);
    }

    @Override
    public final void onEvent(GenericEvent event) {
    }

    @Override
    public final void onLoading() {
        this.stateHolder.update(PlaybackState.LOADING);
    }

    @Override
    public final void onPause() {
        this.stateHolder.update(PlaybackState.PAUSED);
    }

    @Override
    public final void onPlay() {
        this.stateHolder.update(PlaybackState.PLAYING);
    }

    @Override
    public final void onPlayerFailed(KeyedCount playerError) {
        this.stateHolder.update(PlaybackState.ERROR);
    }

    /**
     * The end of an ad break puts the state back to PLAYING.
     */
    @Override
    public final void onResume(AdBreakEndEvent event) {
        this.stateHolder.update(PlaybackState.PLAYING);
    }

    @Override
    public final void onResult(ResultEvent result) {
        this.stateHolder.update(PlaybackState.IDLE);
    }

    @Override
    public final void onTracksChanged(TrackChangeEvent event) {
    }
}
