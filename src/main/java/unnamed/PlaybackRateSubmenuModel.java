/*
 * Drives the playback-rate submenu, keeping its options, selected option and visibility in step
 * with the configured rates and player events. onStart registers for rate changes, time events and
 * playlist items and fills the options; onStop unregisters the same three; onDestroy drops every
 * reference, so no other call may follow it. Visibility always goes through hasChoices, which
 * updateRates sets.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class PlaybackRateSubmenuModel extends SubmenuModel implements PlayerEventListener, PlaylistItemListener, RateChangeListener {
    public PlayerModel playerModel;
    public final CombinedCallbacks callbacks;
    public com.longtailvideo.jwplayer.h.a.a.n rateEvents;
    public EventBus eventBus;
    public com.longtailvideo.jwplayer.h.a.a.s timeEvents;
    /**
     * Last rate handled by onRateChanged; starting at 0.0, a first event with rate 0.0 changes
     * nothing.
     */
    public double lastRate = 0.0d;
    /**
     * True only when more than one rate is offered and the config shows rate controls.
     */
    public boolean hasChoices = false;
    public final MutableLiveValue visible = new MutableLiveValue();

    public PlaybackRateSubmenuModel(PlayerModel playerModel, PlaybackController callbackDispatcher, com.longtailvideo.jwplayer.h.a.a.n rateEvents, EventBus eventBus, com.longtailvideo.jwplayer.h.a.a.s timeEvents, EventBus parentBus, MenuCoordinator menuCoordinator) {
        super(parentBus, PlayerLayer.SETTINGS_PLAYBACK_SUBMENU, menuCoordinator);
        this.playerModel = playerModel;
        this.callbacks = callbackDispatcher;
        this.rateEvents = rateEvents;
        this.eventBus = eventBus;
        this.timeEvents = timeEvents;
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event) {
        // Hidden first, then updateRates recomputes from the current config and shows the menu
        // again if it still has choices.
        this.visible.setValue(Boolean.FALSE);
        updateRates(this.playerModel.playback.config);
    }

    @Override // unnamed.RateChangeListener
    public final void onRateChanged(ProgressState progressState) {
        double d = progressState.rate;
        if (d != this.lastRate) {
            this.lastRate = d;
            // A rate of -1.0 hides the menu even when choices exist.
            this.visible.setValue(Boolean.valueOf(d != -1.0d && this.hasChoices));
        }
    }

    @Override // unnamed.SubmenuModel
    public final void onStart(PlayerConfig config) {
        super.onStart(config);
        this.visible.setValue(Boolean.FALSE);
        this.rateEvents.U(PlaybackEventType.PLAYBACK_RATE_CHANGED, this);
        this.eventBus.addListener(Events.PLAYLIST_ITEM, this);
        this.timeEvents.U(SeekEventType.TIME, this);
        updateRates(config);
    }

    @Override // unnamed.SubmenuModel
    public final void onStop() {
        super.onStop();
        this.rateEvents.Y(PlaybackEventType.PLAYBACK_RATE_CHANGED, this);
        this.timeEvents.Y(SeekEventType.TIME, this);
        this.eventBus.removeListener(Events.PLAYLIST_ITEM, this);
    }

    @Override // unnamed.SubmenuModel
    public final void onDestroy() {
        super.onDestroy();
        this.eventBus = null;
        this.timeEvents = null;
        this.rateEvents = null;
        this.playerModel = null;
    }

    @Override // unnamed.SubmenuModel
    public final MutableLiveValue visibleState() {
        return this.visible;
    }

    public final void updateRates(PlayerConfig config) {
        ArrayList arrayList = new ArrayList();
        double[] rates = config.playbackRates;
        if (rates == null) {
            rates = PlayerConfig.DEFAULT_PLAYBACK_RATES;
        }
        // Sorts in place, so the config's array, or the shared default array, stays sorted and the
        // second read gets that same ascending array. Example: {2.0, 0.5, 1.0} yields options
        // "0.5", "1.0", "2.0".
        Arrays.sort(rates);
        double[] sortedRates = config.playbackRates;
        if (sortedRates == null) {
            sortedRates = PlayerConfig.DEFAULT_PLAYBACK_RATES;
        }
        for (double d : sortedRates) {
            arrayList.add(String.valueOf(d));
        }
        options.setValue(arrayList);
        // Uses the same String.valueOf form as the options, so a rate of 1.0 matches "1.0".
        selectedOption.setValue(String.valueOf(this.playerModel.playback.playbackRate));
        boolean z = true;
        if (arrayList.size() <= 1 || !config.uiSettings.showRateControls) {
            z = false;
        }
        this.hasChoices = z;
        this.visible.setValue(Boolean.valueOf(z));
    }

    @Override // unnamed.PlayerEventListener
    public final void handleEvent(WeightedNode weightedNode) {
        // Selects the event's weight as the option and re-applies hasChoices to visibility.
        selectedOption.setValue(String.valueOf(weightedNode.weight));
        this.visible.setValue(Boolean.valueOf(this.hasChoices));
    }
}
