/*
 * Pairs each playback event name string with the listener interface class that receives it,
 * exposing both through PlayerEventTypeContract. Nine constants cover play, pause, buffer, idle,
 * complete, first frame, error, warning and playback-rate changes.
 */
package unnamed;

public enum PlaybackEventType implements PlayerEventTypeContract {
    PLAY("play", PlayEventListener.class),
    PAUSE("pause", PauseEventListener.class),
    BUFFER("buffer", BufferEventListener.class),
    IDLE("idle", OnboardingCallback.class),
    COMPLETE("complete", CompletionListener.class),
    FIRST_FRAME("firstFrame", Finishable.class),
    ERROR("error", ErrorEventListener.class),
    WARNING("warning", WarningEventListener.class),
    PLAYBACK_RATE_CHANGED("playbackRateChanged", PlayerEventListener3.class);

    private String eventName;
    private Class<? extends BaseMarker> eventClass;

    /**
     * Both fields are set only here and read only through the two getters, so each constant's name
     * and class never change.
     */
    PlaybackEventType(String eventName, Class<? extends BaseMarker> eventClass) {
        this.eventName = eventName;
        this.eventClass = eventClass;
    }

    @Override
    public final String getEventName() {
        return this.eventName;
    }

    @Override
    public final Class<? extends BaseMarker> getEventClass() {
        return this.eventClass;
    }
}
