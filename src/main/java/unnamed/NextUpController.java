/*
 * Drives a "next up" overlay for a player: it follows playback progress, works out when the next
 * item's card should appear, and binds its artwork, title and remaining time. attach subscribes it
 * to playlist, error, seek, viewability and ad-break events and registers it with
 * playlistController; detach undoes this, and release drops the references. The next item comes
 * from playlistItems after a playlist update or from nextItems after a playlist load, and
 * playlistMode tells which list currentIndex points into. checkPosition decides when to show the
 * overlay, while pause, seek, ad break start and zero remaining time hide it.
 */
package unnamed;

import java.util.List;

public final class NextUpController extends ControlsEvent implements AdBreakListener, CallbackSink, ErrorListener,
        PlaylistListener, SeekListener, TimeListener, ViewableListener, ItemEventHandler, RelatedPlaylistListener,
        ControlsVisibilityListener {
    public ObservableValue artworkBinder;
    public ObservableValue remainingBinder;
    public ObservableValue titleBinder;
    public com.longtailvideo.jwplayer.h.a.a.n errorEvents;

    public EventBus playlistEvents;

    public com.longtailvideo.jwplayer.h.a.a.s seekEvents;

    public ViewableStateListener viewableEvents;

    public SlotHolder mediaSource;

    public com.longtailvideo.jwplayer.h.a.a.a adBreakEvents;

    /**
     * Index of currentItem in nextItems when playlistMode is set, otherwise in playlistItems;
     * getCurrentItems relies on this.
     */
    public int currentIndex;
    public int remainingTime;
    /**
     * Positive values count from the start of the item; zero or negative values are measured back
     * from the end, with -10 as the default.
     */
    public int startOffset;
    /**
     * A percentage of duration; any nonzero value recomputes startOffset on every check.
     */
    public int durationOffset;
    public double position;
    public double duration;
    public boolean finished;
    public boolean playlistMode;
    public boolean autoAdvance;
    public boolean adActive;
    public boolean paused;

    public List playlistItems;
    public List nextItems;
    public PlaylistItem currentItem;

    public PlaylistSession playlistController;

    public PlaybackController host;


    @Override
    public final void setPaused(boolean paused) {
        this.paused = paused;
        if (paused) {
            setVisible(Boolean.FALSE);
        } else {
            // Resuming re-checks the stored position, so the overlay can show again without
            // waiting for the next progress update.
            checkPosition(position);
        }
    }

    @Override
    public final void onSeek(SeekEvent event) {
        setVisible(Boolean.FALSE);
    }

    @Override
    public final void onSeekComplete(PlaylistItemEvent event) {
        playlistController.getClass();

        // Removing before adding keeps this listener from stacking TIME subscriptions across
        // repeated seeks.
        seekEvents.unsubscribe(SeekEventType.TIME, this);
        seekEvents.subscribe(SeekEventType.TIME, this);

        setVisible(Boolean.FALSE);

        int nextIndex = event.index + 1;
        currentIndex = nextIndex;
        // With 3 items and event index 2, nextIndex is 3, which equals the size, so there is no
        // next item; an index past the size would make get throw.
        if (nextIndex == playlistItems.size()) {
            currentItem = null;
        } else {
            currentItem = (PlaylistItem) playlistItems.get(nextIndex);
        }

        // Falls back to the first item of nextItems when the playlist has no next item.
        if ((currentItem == null) && (nextItems != null) && (nextItems.size() > 0)) {
            currentIndex = 0;
            currentItem = (PlaylistItem) nextItems.get(0);
        }

        PlaylistItem next = currentItem;
        String artwork;
        if (next == null) {
            artwork = null;
        } else {
            artwork = next.image;
        }

        artworkBinder.setValue(artwork);

        String title;
        PlaylistItem item = currentItem;
        if (item == null) {
            title = null;
        } else {
            title = item.title;
        }
        titleBinder.setValue(title);
    }

    @Override
    public final void onEvent(AdBreakStartEvent event) {
        adActive = true;
        setVisible(Boolean.FALSE);
    }

    @Override
    public final void onProgress(ProgressState2 t) {
        double position = t.position;
        duration = t.duration;
        this.position = position;

        checkPosition(position);
        // The cast truncates: duration 30.7 and position 30.2 give 0, which hides the overlay.
        int remainingTime = (int) (duration - position);
        remainingBinder.setValue(remainingTime);
        if (remainingTime == 0) {
            setVisible(Boolean.FALSE);
        }
    }

    @Override
    public final void onComplete(KeyedCount event) {
        // Hides the overlay only when it is currently visible.
        if (((Boolean) visibleState.getValue()).booleanValue()) {
            setVisible(Boolean.FALSE);
        }
    }

    @Override
    public final void attach(Bridge host) {
        super.attach(host);
        playlistMode = false;
        PlaylistSession session = playlistController;

        session.getClass();
        session.listeners.add(this);

        // Without a configured offset, the overlay targets ten position units before the end.
        if (host.offset == null) {
            startOffset = -10;
        } else {
            startOffset = host.offset.intValue();
        }
        if (host.offsetPercentage == null) {
            durationOffset = 0;
        } else {
            durationOffset = host.offsetPercentage.intValue();
        }
        playlistEvents.subscribe(PlaylistEventType.PLAYLIST, this);
        playlistEvents.subscribe(PlaylistEventType.PLAYLIST_ITEM, this);
        errorEvents.subscribe(PlaybackEventType.ERROR, this);
        seekEvents.subscribe(SeekEventType.SEEK, this);
        viewableEvents.subscribe(Viewability.VIEWABLE, this);
        adBreakEvents.subscribe(AdEventType.AD_BREAK_START, this);
        adBreakEvents.subscribe(AdEventType.AD_BREAK_END, this);
    }

    @Override
    public final void detach() {
        super.detach();

        // Removes the TIME subscription added in onSeekComplete as well as everything attach
        // added.
        playlistController.listeners.remove(this);

        playlistEvents.unsubscribe(PlaylistEventType.PLAYLIST, this);
        playlistEvents.unsubscribe(PlaylistEventType.PLAYLIST_ITEM, this);
        seekEvents.unsubscribe(SeekEventType.SEEK, this);
        seekEvents.unsubscribe(SeekEventType.TIME, this);
        viewableEvents.unsubscribe(Viewability.VIEWABLE, this);
        errorEvents.unsubscribe(PlaybackEventType.ERROR, this);
        adBreakEvents.unsubscribe(AdEventType.AD_BREAK_START, this);
        adBreakEvents.unsubscribe(AdEventType.AD_BREAK_END, this);
    }

    @Override
    public final void release() {
        // After release the bus references are null, so the controller must not be attached or
        // detached again.
        super.release();
        playlistEvents = null;
        seekEvents = null;
        viewableEvents = null;
        mediaSource = null;
        playlistController = null;
        host = null;
        errorEvents = null;
        adBreakEvents = null;
    }

    public final List getCurrentItems() {
        // Returns a one-element view at currentIndex; currentIndex must be below the chosen list's
        // size.
        return playlistMode ? nextItems.subList(currentIndex, currentIndex + 1) : playlistItems.subList(currentIndex, currentIndex + 1);
    }

    public final void checkPosition(double position) {
        // Nothing is decided without a next item or once finished is set.
        if (currentItem != null && !finished) {
            double duration = this.duration;
            boolean isVisible;
            // A negative duration keeps the overlay hidden.
            if (duration < 0.0) {
                isVisible = false;
            } else {
                // a percentage of the duration overrides the configured offset
                int offset = durationOffset;
                if (offset != 0) {
                    // The int cast happens before the multiply: duration 199.9 with 20 percent
                    // gives 199 * 20 / 100 = 39.
                    this.startOffset = (int) duration * offset / 100;
                }

                offset = this.startOffset;
                boolean reached;
                // startOffset 40 shows the overlay from position 40; startOffset -10 with duration
                // 200 shows it from 190; 0 shows it only at the very end.
                if (offset > 0) {
                    reached = position >= (double) offset;
                } else {
                    reached = position >= (double) offset + duration;
                }

                isVisible = reached;
            }

            remainingTime = (int) (duration - position);
            // Acts only when not paused and the wanted state differs from the shown one, so each
            // crossing toggles the overlay once instead of on every progress tick.
            if (!paused && isVisible != ((Boolean) visibleState.getValue()).booleanValue()) {
                boolean show = false;
                // Even after the threshold is reached, the overlay stays hidden at zero remaining
                // time or during an ad break.
                if (isVisible && remainingTime != 0 && !adActive) {
                    show = true;
                }

                setVisible(show);
                // The tracking event is sent only in playlist mode and only when the overlay is
                // shown.
                if (show && playlistMode) {
                    PlaylistSession session = playlistController;
                    int index = currentIndex;
                    session.trackEvent("time", "nextup", index, getCurrentItems(), autoAdvance, remainingTime);
                }
            } else {
                return;
            }
        }

    }

    @Override
    public final void onPlaylistLoaded(PlaylistLoadedEvent event) {
        playlistMode = true;
        nextItems = event.playlist;
        // An empty loaded playlist leaves the current item unchanged but still turns playlistMode
        // on.
        if (nextItems.size() > 0) {
            currentIndex = 0;
            currentItem = (PlaylistItem) nextItems.get(0);
        }

    }


    @Override
    public final void onAdBreakEnd(AdBreakEndEvent f) {
        adActive = false;
        // Re-checks so an overlay held back by the ad can show once the ad ends.
        checkPosition(position);
    }

    @Override
    public final void handle(FlaggedRequest event) {
        // Stored only to be reported with the nextup tracking event.
        autoAdvance = event.flag;
    }

    @Override
    public final void onPlaylistUpdate(PlaylistUpdateEvent event) {
        // A playlist update switches back to playlistItems, so currentIndex is then read against
        // that list.
        playlistMode = false;
        playlistItems = event.playlist;
    }

    @Override
    public final void onItemChanged(AssetDataSourceFactory p1) {
        // A null item clears both the artwork and the title.
        PlaylistItem item = (PlaylistItem) p1.item;
        artworkBinder.setValue(item == null ? null : item.image);
        titleBinder.setValue(item == null ? null : item.title);
    }

    public NextUpController(EventBus eventBus) {
        super(eventBus);
    }
}
