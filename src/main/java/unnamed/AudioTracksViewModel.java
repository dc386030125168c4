/*
 * Keeps audio-track state for a player UI in sync with bus events. It holds the track list and the
 * selected track (observable values from TrackSelectionViewModel), plus hasMultipleTracks.
 * registerListeners subscribes to track-list, track-change and playlist-item events on two buses,
 * and unregisterListeners removes those subscriptions. clearReferences drops the bus references,
 * so unregistering must happen first or it dereferences null buses. The constructor only passes
 * playlistBus to the superclass; the fields here are assigned from outside.
 */
package unnamed;

import java.util.List;

public final class AudioTracksViewModel extends TrackSelectionViewModel implements AudioTracksListener, AudioTrackChangedListener, PlaylistItemListener {
  public EventBus audioTracksBus;
  public EventBus playlistBus;
  public PlaybackHandler playbackListener;
  /**
   * True only when a track is selected and the list holds more than one track; it is reset to
   * false on registration and on playlist reset.
   */
  public MutableObservableValue hasMultipleTracks;

  @Override
  public final void onReset(final PlaylistItemEvent playlistItemEvent) {
    this.tracks.setValue(null);
    this.selectedTrack.setValue(null);
    this.hasMultipleTracks.setValue(Boolean.FALSE);
  }

  @Override
  public final void registerListeners(final LifecycleHost lifecycleOwner) {
    super.registerListeners(lifecycleOwner);
    this.audioTracksBus.addListener(AudioEventType.AUDIO_TRACKS, this);
    this.audioTracksBus.addListener(AudioEventType.AUDIO_TRACK_CHANGED, this);
    this.playlistBus.addListener(PlaylistEventType.PLAYLIST_ITEM, this);
    this.hasMultipleTracks.setValue(Boolean.FALSE);
  }

  @Override
  public final void unregisterListeners() {
    super.unregisterListeners();
    this.audioTracksBus.removeListener(AudioEventType.AUDIO_TRACK_CHANGED, this);
    this.audioTracksBus.removeListener(AudioEventType.AUDIO_TRACKS, this);
    this.playlistBus.removeListener(PlaylistEventType.PLAYLIST_ITEM, this);
  }

  @Override
  public final void clearReferences() {
    super.clearReferences();
    this.playlistBus = null;
    this.audioTracksBus = null;
    this.playbackListener = null;
  }

  @Override
  public final MutableObservableValue getHasMultipleTracks() {
    return this.hasMultipleTracks;
  }

  @Override
  public final void onItemSelected(final AudioTrackChangedEvent audioTrackSelectedEvent) {
    final int index = audioTrackSelectedEvent.currentTrackIndex;
    final List list = (List)this.tracks.getValue();
    AudioTrack item;
    // An index outside 0..size-1, or no list yet, selects nothing; for example, with 3 tracks an
    // index of 3 gives a null selection and hasMultipleTracks false.
    if (list != null && index < list.size() && index >= 0) {
      item = (AudioTrack)list.get(index);
    }
    else {
      item = null;
    }
    this.hasMultipleTracks.setValue(item != null && this.tracks.getValue() != null && ((List)this.tracks.getValue()).size() > 1);
    this.selectedTrack.setValue(item);
  }

  @Override
  public final void onPlaylistChanged(final AudioTracksEvent audioTracksEvent) {
    final List b = audioTracksEvent.audioTracks;
    this.tracks.setValue(b);
    // An empty list clears the selection instead of indexing into it; otherwise the event's
    // currentTrackIndex picks the selected track.
    if (!b.isEmpty()) {
      this.selectedTrack.setValue(b.get(audioTracksEvent.currentTrackIndex));
    }
    else {
      this.selectedTrack.setValue(null);
    }
    this.hasMultipleTracks.setValue(this.tracks.getValue() != null && ((List)this.tracks.getValue()).size() > 1);
  }

  public AudioTracksViewModel(final EventBus playlistBus, final PlayerController playerController, final PlayerSettings playerSettings) {
    super(playlistBus, playerController, playerSettings);
  }
}
