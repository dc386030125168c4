/*
 * Keeps a mutable snapshot of ad and playback state that the player fills by calling its many
 * listener methods. Each callback copies fields from its event into the public fields. The end,
 * error, idle, resume and break-change paths clear adActive and adSystem together, so no ad client
 * stays recorded once the ad stops. There is no locking, so the fields show whatever the last
 * callback wrote.
 */
package unnamed;

import java.util.List;

public final class AdPlaybackState implements AdBreakEndListener, AdCompleteListener, AdSystemListener, AdPauseListener, AdPlayListener, AdTimeListener, CaptionsChangedListener, MuteChangeListener, TrackChangeListener, AdBreakChangeListener, AdResumeListener, AutoPlayChangeListener, VolumeChangeListener, ActionListener, AdLoadListener, BufferedRangesListener, ResponseListener, BufferingListener, PlaybackErrorListener, DispatchListener, ErrorListener, LoadingChangeListener, CuePointListener, PauseListener, SpeedChangeListener, AdDismissListener, MarkersListener, CompleteListener, VolumeUpdateListener, FullscreenChangeListener, CompanionsListener, LevelsListener {
    public AdPod adPod;
    public double currentTime;
    /**
     * Holds the value that onPositionUpdated restores into currentTime; onVolumeChanged sets it
     * along with currentTime, and onAdBreakChanged zeroes it.
     */
    public double lastTime;
    public double speed;
    public double volume;
    /**
     * Written by the pause, play, resume, buffering, error, complete and idle callbacks;
     * onAdBreakChanged leaves it untouched.
     */
    public PlayerState playbackState;
    public boolean isLoading;
    public List tracks;
    public AdBreakParams adSystem;
    /**
     * Set true only by onPlay; cleared by onAction, onAdComplete, onPlaybackError,
     * onPositionUpdated, onComplete, onAdBreakChanged and onAdResumed, while onError and the pause
     * callbacks leave it unchanged.
     */
    public boolean adActive;
    public List bufferedRanges;
    public List ads;
    public boolean skippable;
    public List adMarkers;
    public PlaylistItem adFormat;
    public int adPosition;
    public boolean muted;
    public boolean autoPlay;

    @Override
    public void onPlayerEvent(LevelsEvent event) {
        this.tracks = event.levels;
    }

    @Override
    public void onLoadingChanged(MuteEvent event) {
        this.isLoading = event.loading;
    }

    @Override
    public void onAutoPlayChanged(CastStateEvent event) {
        this.autoPlay = event.active;
    }

    @Override
    public void onVolumeChanged(ProgressState2 event) {
        // Copies the event's position into volume and its duration into both currentTime and
        // lastTime, so a later onPositionUpdated restores currentTime to this same duration.
        this.volume = event.position;
        this.currentTime = event.duration;
        this.lastTime = event.duration;
    }

    @Override
    public void onAdSystemChanged(JsonRequest event) {
        this.adSystem = event.client;
    }

    @Override
    public void onAction() {
        // Moves to IDLE and clears the ad flag and ad client in the same step.
        this.playbackState = PlayerState.IDLE;
        this.adActive = false;
        this.adSystem = null;
    }

    @Override
    public void onAdComplete(AdCompleteEvent event) {
        // IMA DAI streams keep playing the content after the ad completes
        if (event.client == AdBreakParams.IMA_DAI) {
            this.playbackState = PlayerState.PLAYING;
        } else {
            this.playbackState = PlayerState.COMPLETE;
        }
        // The ad is ended in both branches: the flag and client are cleared whichever client
        // finished.
        this.adActive = false;
        this.adSystem = null;
    }

    /**
     * Track changes are ignored here; tracks is updated only by onPlayerEvent.
     */
    @Override
    public void onTrackChanged(IndexedHolder2 event) {
    }

    @Override
    public void onBufferedRangesChanged(CaptionsListEvent event) {
        this.bufferedRanges = event.captions;
    }

    @Override
    public void onResponse(ResponseBundle responseBundle) {
    }

    @Override
    public void onBuffering() {
        this.playbackState = PlayerState.BUFFERING;
    }

    @Override
    public void onPlaybackError(KeyedCount event) {
        this.playbackState = PlayerState.ERROR;
        this.adActive = false;
        this.adSystem = null;
    }

    @Override
    public void dispatch(PositionedDelegate action) {
    }

    @Override
    public void addListener(CaptionsChangedEvent event) {
    }

    /**
     * Unlike onPlaybackError, this only marks ERROR and leaves adActive and adSystem as they were.
     */
    @Override
    public void onError(KeyedCountFrame event) {
        this.playbackState = PlayerState.ERROR;
    }

    @Override
    public void onMuteChanged(JsonSourceEntry event) {
        this.muted = event.muted;
    }

    @Override
    public void onAdLoaded(FlagEvent event) {
    }

    @Override
    public void onAdPaused() {
        this.playbackState = PlayerState.PAUSED;
    }

    @Override
    public void handleEvent(WeightedNode event) {
        this.speed = event.rate;
    }

    @Override
    public void onAdDismissed(AudioTrackChangedEvent event) {
    }

    @Override
    public void onMarkersUpdated(ItemsResponse event) {
        this.adMarkers = event.items;
    }

    @Override
    public void onPlaybackPaused(AdPauseEvent event) {
        this.playbackState = PlayerState.PAUSED;
    }

    @Override
    public void onPositionUpdated(AdBreakEndEvent event) {
        // Rolls currentTime back to lastTime, which is the duration last stored by onVolumeChanged
        // or 0 after onAdBreakChanged.
        this.currentTime = this.lastTime;
        this.adActive = false;
        this.adSystem = null;
    }

    @Override
    public void onComplete() {
        this.playbackState = PlayerState.COMPLETE;
        this.adActive = false;
        this.adSystem = null;
    }

    @Override
    public void onVolumeUpdate(SeekedEvent event) {
        this.volume = event.position;
    }

    @Override
    public void handle(AdTimeEvent event) {
        this.currentTime = event.position;
    }

    @Override
    public void onPlay(AdPlayEvent event) {
        // This is the only callback that sets adActive to true; adSystem is not set here and keeps
        // whatever onAdSystemChanged stored.
        this.playbackState = PlayerState.PLAYING;
        this.adActive = true;
    }

    @Override
    public void onFullscreenChanged(FlaggedRequest event) {
        this.skippable = event.enabled;
    }

    @Override
    public void onCuePoint(BufferChangeEvent event) {
    }

    @Override
    public void onCompanionsChanged(CompanionsEvent event) {
        this.ads = event.companions;
    }

    @Override
    public void onAdBreakChanged(PlaylistItemEvent event) {
        // Records the new break index and item, then resets the ad flag, client, markers, volume
        // and both times to zero; playbackState, tracks, buffered ranges and the other flags are
        // kept.
        this.adPosition = event.index;
        this.adFormat = event.item;
        this.adActive = false;
        this.adSystem = null;
        this.adMarkers = null;
        this.volume = 0.0d;
        this.currentTime = 0.0d;
        this.lastTime = 0.0d;
    }

    @Override
    public void onAdResumed() {
        // Sets PLAYING like onPlay does, but clears adActive instead of setting it.
        this.playbackState = PlayerState.PLAYING;
        this.adActive = false;
        this.adSystem = null;
    }
}
