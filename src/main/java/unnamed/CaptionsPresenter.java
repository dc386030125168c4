/*
 * Holds the caption track list, the selected track and a visibility flag in LiveData, fed by two
 * EventBus instances. attach subscribes to caption-list, caption-changed and playlist-item events
 * and hides the control. onCaptionsList keeps only CAPTIONS-kind tracks and picks the current one,
 * addListener moves the selection on a caption change, and a new playlist item clears all three.
 * detach unsubscribes and clears the list and selection. release nulls the buses and config, so
 * attach and detach must not be called after it.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import java.util.ArrayList;
import java.util.List;

public final class CaptionsPresenter extends BasePlayerPresenter implements PlaylistItemListener, CallbackRegistrar, CaptionsListListener {
    public EventBus captionEvents;
    public EventBus playlistEvents;
    public CaptionsConfig captionsConfig;

    @Override
    public final void addListener(CaptionsChangedEvent captionsChangedEvent) {
        // The index points into the filtered caption list; with no list yet, or a negative or
        // too-large index, the selection is left as it was.
        int i = captionsChangedEvent.index;
        LiveData liveDataBase = this.items;
        List list = (List) liveDataBase.getValue();
        if (list == null || i < 0 || i >= list.size()) {
            return;
        }
        CaptionTrack captionTrack = (CaptionTrack) ((List) liveDataBase.getValue()).get(i);
        selectedItem.setValue(captionTrack);
    }

    @Override
    public final void attach(PlayerConfig playerConfig) {
        super.attach(playerConfig);
        captionEvents.subscribe(CaptionEvent.CAPTIONS_CHANGED, this);
        captionEvents.subscribe(CaptionEvent.CAPTIONS_LIST, this);
        playlistEvents.subscribe(PlaylistEvent.PLAYLIST_ITEM, this);
        visible.setValue(Boolean.FALSE);
    }

    @Override
    public final ReadableLiveData getVisibility() {
        return this.visible;
    }

    @Override
    public final void detach() {
        super.detach();
        playlistEvents.unsubscribe(PlaylistEvent.PLAYLIST_ITEM, this);
        captionEvents.unsubscribe(CaptionEvent.CAPTIONS_CHANGED, this);
        captionEvents.unsubscribe(CaptionEvent.CAPTIONS_LIST, this);
        items.setValue(null);
        selectedItem.setValue(null);
    }

    @Override
    public final void release() {
        super.release();
        this.playlistEvents = null;
        this.captionEvents = null;
        this.captionsConfig = null;
    }

    @Override
    public final void onCaptionsList(CaptionsListEvent captionsListEvent) {
        ArrayList arrayList = new ArrayList();
        for (CaptionTrack captionTrack : (List<CaptionTrack>) captionsListEvent.tracks) {
            if (captionTrack.getKind() == MediaTextTrackType.CAPTIONS) {
                arrayList.add(captionTrack);
            }
        }
        items.setValue(arrayList);
        // Shown only with two or more caption tracks, so a single track keeps the control hidden.
        visible.setValue(Boolean.valueOf(arrayList.size() > 1));
        int i = captionsListEvent.currentIndex;
        LiveData liveDataBase = this.selectedItem;
        // currentIndex is applied to the filtered list, not the event's full track list; out of
        // range, e.g. -1, the selection is cleared.
        if (arrayList.size() > 0 && i >= 0 && i < arrayList.size()) {
            liveDataBase.setValue((CaptionTrack) arrayList.get(i));
        } else {
            liveDataBase.setValue(null);
        }
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent playlistItemEvent) {
        items.setValue(null);
        selectedItem.setValue(null);
        visible.setValue(Boolean.FALSE);
    }

    public CaptionsPresenter(EventBus eventBus, PlayerLayer playerLayer, UiHost uiHost) {
        super(eventBus, playerLayer, uiHost);
    }
}
