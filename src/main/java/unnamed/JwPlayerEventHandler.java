/*
 * Player controls handler that registers itself on several event buses, copies playlist item
 * metadata into observable title, description and image properties, and recomputes visibility
 * through the inherited updateVisibility on play, pause, playlist and setup events. The buses,
 * properties and playerModel are public fields that must be set before subscribeEvents, which
 * dereferences them. unsubscribeEvents must run before releaseResources, because releaseResources
 * nulls the buses that unsubscribeEvents uses.
 */
package unnamed;

public final class JwPlayerEventHandler extends ControlsEvent implements BeforePlayListener, CastListener, BufferListener, ViewportListener, PlayListener, PlaylistCompleteListener, PlaylistItemListener, ReadyListener, SetupErrorListener {
  public boolean autostart;
  public MutableLiveValue bannerVisibleProperty;
  public com.longtailvideo.jwplayer.h.a.a.a beforePlayEventBus;
  public EventBus castEventBus;
  public MutableLiveValue controlsVisibleProperty;
  public MutableLiveValue descriptionProperty;
  public EventBus fullscreenEventBus;
  public MutableLiveValue imageUrlProperty;
  public com.longtailvideo.jwplayer.h.a.a.n playerEventBus;
  public PlayerModel playerModel;
  public EventBus playlistEventBus;
  public com.longtailvideo.jwplayer.h.a.a.j readyEventBus;
  public boolean wasPlaying;
  public MutableLiveValue titleProperty;

  public JwPlayerEventHandler(EventBus eventBus) {
    super(eventBus);
  }

  /**
   * Playback counts as active when the model runs ads only or the last play-state event reported
   * active; this reads playerModel, so it throws after releaseResources.
   */
  public final boolean isPlaybackActive() {
    return playerModel.isAdsOnly() || wasPlaying;
  }

  @Override
  public final void applyMetadata(PlaylistItemEvent metadata) {
    // A missing title, description or image becomes an empty string, so the properties never
    // receive null.
    String title = metadata.playlistItem.title;
    if(title == null) {
      title = "";
    }

    String description = metadata.playlistItem.description;
    if(description == null) {
      description = "";
    }

    String image = metadata.playlistItem.image;
    if(image == null) {
      image = "";
    }

    titleProperty.setValue(title);
    descriptionProperty.setValue(description);
    // Image URLs that start with "//" are protocol-relative and get an "https:" prefix; every
    // other value passes through unchanged.
    imageUrlProperty.setValue(image.startsWith("//") ? "https:" + image : image);
  }

  @Override
  public final void onBeforePlay() {
    updateVisibility(Boolean.FALSE);
  }

  @Override
  public final void onPlaybackError(KeyedCountFrame pm) {
    updateVisibility(Boolean.FALSE);
  }

  @Override
  public final void onPlaylistComplete() {
    updateVisibility(this.isPlaybackActive());
  }

  @Override
  public final void onPlaylistUpdate() {
    updateVisibility(this.isPlaybackActive());
  }

  @Override
  public final void onVisibilityChanged(JsonSourceEntry j1) {
    // Controls and banner visibility both take the inverse of skipValidation, so true there hides
    // both.
    Boolean isVisible = !j1.skipValidation;
    this.controlsVisibleProperty.setValue(isVisible);
    bannerVisibleProperty.setValue(isVisible);
  }

  @Override
  public final void onPlayStateChanged(CastStateEvent event) {
    // Moving from playing to inactive while the playlist is paused forces visibility to true. Here
    // wasPlaying is updated after updateVisibility; in the else branch it is updated first, so
    // isPlaybackActive sees the new active flag.
    if(this.wasPlaying && !event.active && playerModel.playlistState.state == PlayerState.PAUSED) {
      updateVisibility(Boolean.valueOf(true));
      this.wasPlaying = event.active;
    }
    else {
      this.wasPlaying = event.active;
      this.updateVisibility(this.isPlaybackActive());
    }
  }

  @Override
  public final void releaseResources() {
    // The superclass releases first. Then every bus reference and the model are dropped, so any
    // later subscribe, unsubscribe or isPlaybackActive call would throw a NullPointerException.
    super.releaseResources();
    this.playerEventBus = null;
    this.playlistEventBus = null;
    this.beforePlayEventBus = null;
    this.readyEventBus = null;
    this.fullscreenEventBus = null;
    this.castEventBus = null;
    this.playerModel = null;
    return;
  }

  @Override
  public final void resumePlayback() {
    updateVisibility(this.isPlaybackActive());
  }

  @Override
  public final void subscribeEvents(PlayerConfig rc) {
    super.subscribeEvents(rc);
    Boolean autoplay = rc.autostart;
    // A missing autostart setting means false, while missing controls or banner visibility below
    // defaults to true.
    this.autostart = autoplay == null ? false : autoplay.booleanValue();
    this.titleProperty.setValue("");
    this.descriptionProperty.setValue("");
    this.imageUrlProperty.setValue("");
    LiveValue property = this.controlsVisibleProperty;
    Boolean visible = rc.controlsVisible;
    property.setValue(visible != null ? visible.booleanValue() : true);
    property = this.bannerVisibleProperty;
    visible = rc.bannerVisible;
    property.setValue(visible != null ? visible.booleanValue() : true);
    // Each registration here is undone in unsubscribeEvents. The nine pairs must stay in step, or
    // the handler stays attached to a bus after unsubscribing.
    this.playlistEventBus.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
    this.playlistEventBus.addListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
    this.playerEventBus.U(PlaybackEventType.PLAY, this);
    this.playerEventBus.U(PlaybackEventType.BUFFER, this);
    this.readyEventBus.U(SetupEvent.READY, this);
    this.readyEventBus.U(SetupEvent.SETUP_ERROR, this);
    this.beforePlayEventBus.U(AdEventType.BEFORE_PLAY, this);
    this.fullscreenEventBus.addListener(DisplayMode.FULLSCREEN, this);
    this.castEventBus.addListener(CastEvent.CAST, this);
    return;
  }

  @Override
  public final void togglePlayback() {
    // Passes true exactly when autostart is off.
    updateVisibility(this.autostart ^ true);
  }

  @Override
  public final void unsubscribeEvents() {
    super.unsubscribeEvents();
    this.playerEventBus.Y(PlaybackEventType.PLAY, this);
    this.playlistEventBus.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
    this.playlistEventBus.removeListener(PlaylistEventType.PLAYLIST_COMPLETE, this);
    this.readyEventBus.Y(SetupEvent.READY, this);
    this.readyEventBus.Y(SetupEvent.SETUP_ERROR, this);
    this.beforePlayEventBus.Y(AdEventType.BEFORE_PLAY, this);
    this.playerEventBus.Y(PlaybackEventType.BUFFER, this);
    this.fullscreenEventBus.removeListener(DisplayMode.FULLSCREEN, this);
    this.castEventBus.removeListener(CastEvent.CAST, this);
    return;
  }
}
