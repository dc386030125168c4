/*
 * Keeps three observable flags for an ad-aware player (adPlaying, paused, playing) and updates
 * them from ad-break, before-play, play and playlist-item events. The constructor subscribes this
 * object to the playlist item event on adScope, to ad break start, ad break end and before-play on
 * adBreakSource, and to play on playSource. release undoes each of those five subscriptions. A
 * break start sets adPlaying and playing false and paused true, and a break end reverses all
 * three.
 */
package unnamed;

public final class AdPlayerListener extends ControlsEvent implements AdBreakListener, CallbackSink, BeforePlayListener, PlaylistItemListener, PlayListener {
    public com.longtailvideo.jwplayer.h.a.a.a adBreakSource;
    public final JsTriggerBridge playlistScope;
    public final com.longtailvideo.jwplayer.h.a.a.n playSource;
    public final ObservableValue adPlaying;
    public final ObservableValue paused;
    public final ObservableValue playing;
    public final EventBus adScope;

    /**
     * Initial state: adPlaying true, paused false, playing false, and the base class is set
     * inactive.
     */
    public AdPlayerListener(EventBus playerScope, JsTriggerBridge playlistScope, EventBus adScope, com.longtailvideo.jwplayer.h.a.a.a adBreakSource, com.longtailvideo.jwplayer.h.a.a.n playSource) {
        super(playerScope);
        this.playlistScope = playlistScope;
        this.adScope = adScope;
        this.adBreakSource = adBreakSource;
        this.playSource = playSource;
        this.adPlaying = new ObservableValue();
        Boolean bool = Boolean.TRUE;
        this.adPlaying.setValue(bool);
        Boolean bool2 = Boolean.FALSE;
        this.setActive(bool2);
        this.playing = new ObservableValue(bool2);
        this.paused = new ObservableValue();
        this.paused.setValue(bool2);
        adScope.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
        this.adBreakSource.U(AdEventType.AD_BREAK_START, this);
        this.adBreakSource.U(AdEventType.AD_BREAK_END, this);
        this.adBreakSource.U(AdEventType.BEFORE_PLAY, this);
        playSource.U(VideoEventType.PLAY, this);
    }

    @Override
    public void onPlay(PlayEvent event) {
        this.paused.setValue(false);
        this.playing.setValue(true);
    }

    @Override
    public void onBeforePlay() {
        // Unlike onPlay, this sets only playing and leaves paused as it was.
        playing.setValue(true);
    }

    @Override
    public void release() {
        super.release();
        adScope.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
        // Y receives the same event types and listener that the constructor passed to U.
        adBreakSource.Y(AdEventType.AD_BREAK_START, this);
        adBreakSource.Y(AdEventType.AD_BREAK_END, this);
        adBreakSource.Y(AdEventType.BEFORE_PLAY, this);
        playSource.Y(VideoEventType.PLAY, this);
        // Nulling the source makes release one-shot: a second call reaches adBreakSource.Y on null
        // and throws.
        adBreakSource = null;
    }

    @Override
    public void onPlaylistItem() {
        // A new playlist item clears only playing; paused and adPlaying keep their values.
        playing.setValue(false);
    }

    @Override
    public void onEvent(AdBreakEndEvent adBreakEndEvent) {
        this.adPlaying.setValue(true);
        paused.setValue(false);
        playing.setValue(true);
    }

    @Override
    public void onEvent(AdBreakStartEvent adBreakStartEvent) {
        adPlaying.setValue(false);
        paused.setValue(true);
        playing.setValue(false);
    }

}
