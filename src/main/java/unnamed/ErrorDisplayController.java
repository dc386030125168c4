/*
 * Shows and hides an error display driven by three event sources: setup errors and player errors
 * fill the message and code values and make it visible, and each new playlist item hides it and
 * clears both values. The views and sources are not set by the constructor, so they must be
 * assigned before bind, which registers this with all three sources and resets the values; unbind
 * removes the same three registrations, and destroy nulls the sources.
 */
package unnamed;

/**
 * The controller for the error display component.
 * Listens to the following player events:
 *  <ul>
 *      <li>{@link PlayerEventType#ERROR}</li>
 *      <li>{@link SetupEvent#SETUP_ERROR}</li>
 *      <li>{@link PlaylistEventType#PLAYLIST_ITEM}</li>
 *  </ul>
 */
public final class ErrorDisplayController extends ControlsEvent implements PlaylistItemListener, ErrorListener, SetupErrorListener {
  public LiveValue messageView;
  public LiveValue codeView;
  public com.longtailvideo.jwplayer.h.a.a.n playerEvents;
  public EventBus playlistEvents;
  public com.longtailvideo.jwplayer.h.a.a.j setupEvents;

  public ErrorDisplayController(EventBus eventBus) {
    super(eventBus);
  }

  @Override
  public final void onPlaylistItem(PlaylistItemEvent msg) {
    this.setVisible(Boolean.FALSE);
    this.messageView.setValue("");
    // -1 is the no-error code, the same value bind starts with.
    this.codeView.setValue(-1);
  }

  @Override
  public final void onError(KeyedCount msg) {
    this.messageView.setValue(msg.key);
    this.codeView.setValue(msg.count);
    this.setVisible(Boolean.TRUE);
  }

  @Override
  public final void bind(SetupConfig view) {
    super.bind(view);
    this.setupEvents.U(SetupEvent.SETUP_ERROR, this);
    this.playerEvents.U(PlayerEventType.ERROR, this);
    this.playlistEvents.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
    this.messageView.setValue("");
    this.codeView.setValue(-1);
  }

  @Override
  public final void unbind() {
    super.unbind();
    this.setupEvents.Y(SetupEvent.SETUP_ERROR, this);
    this.playerEvents.Y(PlayerEventType.ERROR, this);
    this.playlistEvents.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
  }

  @Override
  public final void destroy() {
    super.destroy();
    this.playerEvents = null;
    this.playlistEvents = null;
    this.setupEvents = null;
  }

  @Override
  public final void onSetupError(KeyedCountFrame msg) {
    this.messageView.setValue(msg.key);
    // Setup errors take their code from the frame's priority field, while player errors use the
    // count.
    this.codeView.setValue(msg.priority);
    this.setVisible(Boolean.TRUE);
  }
}
