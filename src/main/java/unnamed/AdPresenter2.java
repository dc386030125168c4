/*
 * Drives the ad overlay of a player controls layer by turning ad events into observable UI values.
 * onConfigured loads localized default strings and applies an AdMessagingConfig if one is present
 * (ad message, skip message and button templates, pod template, skip offset). It then registers
 * this object for seven ad event types, for controls and fullscreen events, and in
 * adStateController's listener list. The ad callbacks fill the observables: the pod "x of y" text,
 * rounded remaining seconds, millisecond position and duration, and the skip countdown or skip
 * button. onDetached undoes exactly those registrations and onDestroyed clears the references they
 * use, so the calls must come in the order configure, detach, destroy.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.fenvetix.pregnancytracker.R;

public final class AdPresenter2 extends ControlsEvent implements AdCallback, CallbackSink, AdPlaybackCallback, AdInfoCallback, PlayerEventListener, EventCallback, ViewportListener, AdStateListener {
    public com.longtailvideo.jwplayer.h.a.a.a adTracker;
    public AdStateController adStateController;
    public EventBus controlsHandler;
    public NotificationParams adDisplayHandler;
    public EventBus adStartHandler;
    public boolean wasPlaying;
    public boolean isAdRenderer;
    public ObservableValue podRemainingText;
    public ObservableValue remainingTimeDisplay;
    public ObservableValue clickable;
    public ObservableValue loadingText;
    public ObservableValue adPausedState;
    public ObservableValue remainingLabel;
    public ObservableValue adPodText;
    public ObservableValue playbackResumeFlag;
    public ObservableValue endTime;
    public ObservableValue skipMessage;
    public ObservableValue skipButton;
    public boolean adActive;
    public ObservableValue requestName;
    /**
     * Holds the configured skip offset in whole seconds, or -1 when the config gives none;
     * onAdTime casts it back to Integer, so only Integers may be stored here.
     */
    public ObservableValue adPodPosition;
    public ProfileEditTracker profileEditTracker;
    public String adPodCountFormat;
    public String remainingTimeText;
    public String loadingAdText;
    public PlayerController player;
    public AdBreakManager adBreakController;
    public ObservableValue withinAdBreak;
    public ObservableValue skipEnabled;
    public String skipMessageText;
    public String skipButtonText;
    public String skipMessageTemplate;
    public String skipButtonTemplate;
    public String adTitle;
    public ObservableValue skipValidation;
    public String adPodTemplate;
    public ObservableValue positionMs;
    public ObservableValue startTime;
    public ObservableValue durationMs;

    @Override
    public final void onConfigured(PlayerConfig config) {
        super.onConfigured(config);
        ProfileEditTracker tracker = this.profileEditTracker;
        this.adPodCountFormat = tracker.context.getString(R.string.jwplayer_advertising_ad_x_of_y);
        Context context = tracker.context;
        this.remainingTimeText = context.getString(R.string.jwplayer_advertising_remaining_time);
        this.loadingAdText = context.getString(R.string.jwplayer_advertising_loading_ad);
        context.getString(R.string.jwplayer_advertising_ad_default);
        this.skipMessageText = context.getString(R.string.jwplayer_advertising_skip_message);
        this.skipButtonText = context.getString(R.string.jwplayer_advertising_skip_text);
        // Resets the remaining-time label to the localized default first, so that a config without
        // ad messaging still leaves formatRemainingTime a format string to use.
        setAdTitle("");
        AdvertisingConfig advertising = config.advertising;
        boolean isMessagingConfig = advertising instanceof AdMessagingConfig;
        this.isAdRenderer = isMessagingConfig;
        if (isMessagingConfig) {
            AdMessagingConfig messagingConfig = (AdMessagingConfig) advertising;
            setAdTitle(messagingConfig.adMessage);
            this.adTitle = messagingConfig.adMessage;
            String messageTemplate = messagingConfig.skipMessage;
            this.skipMessageTemplate = messageTemplate;
            // Each standalone xx, in any case, and each %d in the template becomes %1$d, which a
            // later String.format fills with the seconds: "Skip in xx" becomes "Skip in %1$d" and
            // then "Skip in 4". An empty or null template falls back to the localized default.
            this.skipMessage.setValue(TextUtils.isEmpty(messageTemplate) ? this.skipMessageText : this.skipMessageTemplate.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
            String buttonTemplate = messagingConfig.skipText;
            this.skipButtonTemplate = buttonTemplate;
            this.skipButton.setValue(TextUtils.isEmpty(buttonTemplate) ? this.skipButtonText : this.skipButtonTemplate.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
            this.adPodTemplate = messagingConfig.podMessage;
            Integer skipOffset = messagingConfig.skipOffset;
            // A missing skip offset becomes -1, and with -1 onAdTime always reports withinAdBreak
            // as false.
            int skipOffsetValue = skipOffset != null ? skipOffset.intValue() : -1;
            this.adPodPosition.setValue(Integer.valueOf(skipOffsetValue));
            this.startTime.setValue(Double.valueOf(0.0d));
        }
        // Every type registered here has a matching removal in onDetached, so adding a type means
        // adding both calls.
        this.adTracker.U(AdEventType.AD_IMPRESSION, this);
        this.adTracker.U(AdEventType.AD_BREAK_START, this);
        this.adTracker.U(AdEventType.AD_BREAK_END, this);
        this.adTracker.U(AdEventType.AD_PLAY, this);
        this.adTracker.U(AdEventType.AD_PAUSE, this);
        this.adTracker.U(AdEventType.AD_TIME, this);
        this.adTracker.U(AdEventType.AD_META, this);
        this.controlsHandler.addListener(PlayerEventType.CONTROLS, this);
        this.adStartHandler.addListener(DisplayMode.FULLSCREEN, this);
        AdStateController controller = this.adStateController;
        controller.listeners.add(this);
    }

    @Override
    public final void onDetached() {
        super.onDetached();
        this.adTracker.Y(AdEventType.AD_IMPRESSION, this);
        this.adTracker.Y(AdEventType.AD_BREAK_START, this);
        this.adTracker.Y(AdEventType.AD_BREAK_END, this);
        this.adTracker.Y(AdEventType.AD_PLAY, this);
        this.adTracker.Y(AdEventType.AD_PAUSE, this);
        this.adTracker.Y(AdEventType.AD_TIME, this);
        this.adTracker.Y(AdEventType.AD_META, this);
        this.controlsHandler.removeListener(PlayerEventType.CONTROLS, this);
        this.adStartHandler.removeListener(DisplayMode.FULLSCREEN, this);
        AdStateController controller = this.adStateController;
        controller.listeners.remove(this);
    }

    @Override
    public final void onDestroyed() {
        super.onDestroyed();
        // Once these fields are null, onConfigured or onDetached would throw NullPointerException,
        // so detaching must happen before destruction.
        this.adTracker = null;
        this.controlsHandler = null;
        this.adStartHandler = null;
        this.adStateController = null;
    }

    @Override
    public final void setUiLayerVisibility(Boolean visible) {
        // The layer is shown only when all three hold: the caller asks for it, the player's UI
        // config enables ad UI, and the advertising config was an AdMessagingConfig. Otherwise
        // false is passed up.
        super.setUiLayerVisibility(Boolean.valueOf(visible.booleanValue() && this.player.core.config.uiConfig.adUiEnabled && this.isAdRenderer));
    }

    /**
     * As a side effect, stores position and duration in startTime and endTime. Remaining seconds
     * are rounded half up: position 3.4 with duration 15 gives 11.6, shown as 12. With pod text,
     * the pod string is prefixed to the label format before formatting.
     */
    public final String formatRemainingTime(double position, double duration, boolean withPodText) {
        ObservableValue label = this.remainingLabel;
        double remaining = duration - position;
        this.startTime.setValue(Double.valueOf(position));
        this.endTime.setValue(Double.valueOf(duration));
        if (!withPodText) {
            return String.format((String) label.getValue(), Integer.valueOf((int) Math.round(remaining)));
        }
        return String.format(((String) this.adPodText.getValue()) + ((String) label.getValue()), Integer.valueOf((int) Math.round(remaining)));
    }

    @Override
    public final void enableClick() {
        this.clickable.setValue(Boolean.TRUE);
    }

    @Override
    public final void onSourceEntry(JsonSourceEntry jsonSourceEntry) {
        this.skipValidation.setValue(jsonSourceEntry.skipValidation);
    }

    @Override
    public final void onAdPause(AdPauseEvent adPauseEvent) {
        this.adActive = false;
        this.adPausedState.setValue(Boolean.FALSE);
        AdStateController controller = this.adStateController;
        controller.stop();
    }

    @Override
    public final void onAdPodInfo(JsonRequest jsonRequest) {
        this.requestName.setValue(jsonRequest.name);
        ObservableValue podText = this.adPodText;
        String template = this.adPodTemplate;
        int podLength = jsonRequest.mode;
        int podIndex = jsonRequest.flags;
        // Pod text appears only when the pod holds more than one ad; the length comes from mode
        // and the index from flags. For example, mode 3 and flags 2 fill the localized "x of y"
        // format with 2 and 3, or replace the template's two tokens with 2 and 3. A single ad
        // yields an empty string.
        podText.setValue(podLength > 1 ? (template == null || template.equals("")) ? String.format(this.adPodCountFormat, Integer.valueOf(podIndex), Integer.valueOf(podLength)) : template.replace("__AD_POD_CURRENT__", Integer.toString(podIndex)).replace("__AD_POD_LENGTH__", Integer.toString(podLength)) : "");
    }

    @Override
    public final void onAdTime(AdTimeEvent adTimeEvent) {
        this.podRemainingText.setValue(formatRemainingTime(adTimeEvent.position, adTimeEvent.duration, true));
        this.remainingTimeDisplay.setValue(formatRemainingTime(adTimeEvent.position, adTimeEvent.duration, false));
        double position = adTimeEvent.position;
        double duration = adTimeEvent.duration;
        // Seconds become absolute whole milliseconds, truncated by intValue: 2.5 s gives 2500.
        int positionAbs = Math.abs(Double.valueOf(position * 1000.0d).intValue());
        this.durationMs.setValue((double) Math.abs(Double.valueOf(1000.0d * duration).intValue()));
        this.positionMs.setValue((double) positionAbs);
        int skipOffset = ((Integer) this.adPodPosition.getValue()).intValue();
        // Elapsed time is floored to whole seconds, so the countdown changes once per second. With
        // a skip offset of 5 at position 2.7, 3 seconds are left and go into the skip message.
        // From position 5.0 the count is 0 and skipping is enabled.
        int elapsed = (int) Math.floor(position);
        this.withinAdBreak.setValue(Boolean.valueOf(skipOffset < duration && skipOffset >= 0));
        int secondsToSkip = skipOffset - elapsed;
        boolean canSkip = secondsToSkip <= 0;
        this.skipEnabled.setValue(Boolean.valueOf(canSkip));
        // Once skipping is allowed, the button shows the raw configured skip text or the localized
        // default, not the %1$d form built in onConfigured.
        this.skipButton.setValue(canSkip ? (TextUtils.isEmpty(this.skipButtonTemplate) ? this.skipButtonText : this.skipButtonTemplate) : String.format((String) this.skipMessage.getValue(), Integer.valueOf(secondsToSkip)));
    }

    @Override
    public final void disableClick() {
        this.clickable.setValue(Boolean.FALSE);
    }

    @Override
    public final void onAdBreakStart(AdBreakStartEvent adBreakStartEvent) {
        setUiLayerVisibility(Boolean.TRUE);
        this.playbackResumeFlag.setValue(Boolean.valueOf(this.wasPlaying));
        this.withinAdBreak.setValue(Boolean.FALSE);
        this.loadingText.setValue(this.loadingAdText);
    }

    @Override
    public final void onAdPlay(AdPlayEvent adPlayEvent) {
        this.adActive = true;
        this.adPausedState.setValue(Boolean.TRUE);
        AdStateController controller = this.adStateController;
        controller.start();
    }

    @Override
    public final void onAdBreakEnd(AdBreakEndEvent adBreakEndEvent) {
        setUiLayerVisibility(Boolean.FALSE);
        this.playbackResumeFlag.setValue(Boolean.valueOf(this.wasPlaying));
        this.positionMs.setValue(0.0d);
        AdStateController controller = this.adStateController;
        controller.start();
        AdBreakParams client = adBreakEndEvent.client;
        AdStateController currentController = this.adStateController;
        // The controller was already started above. For a VAST client it is now stopped; for any
        // other client, start runs a second time.
        if (client == AdBreakParams.VAST) {
            currentController.stop();
        } else {
            currentController.start();
        }
    }

    public AdPresenter2(EventBus eventBus) {
        super(eventBus);
    }

    /**
     * TextUtils.isEmpty treats null like an empty string, so both choose the default
     * remaining-time text; any other message gets its placeholders rewritten as in onConfigured.
     */
    public final void setAdTitle(String message) {
        this.remainingLabel.setValue(TextUtils.isEmpty(message) ? this.remainingTimeText : message.replaceAll("((?i)\\bxx\\b)|(%d)", "%1\\$d"));
    }
}
