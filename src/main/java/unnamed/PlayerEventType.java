/*
 * Lists the player UI event types, each pairing the string key returned by getKey with the
 * BaseMarker subclass returned by getType; for example, "displayClick" maps to DisplayClickEvent.
 */
package unnamed;

public enum PlayerEventType implements PlayerEventTypeContract {
    CONTROLS("controls", ControlsEvent.class),
    DISPLAY_CLICK("displayClick", DisplayClickEvent.class),
    CONTROLBAR_VISIBILITY("controlbarVisibility", ControlbarVisibilityEvent.class);

    private String key;
    private Class<? extends BaseMarker> type;

    PlayerEventType(String key, Class<? extends BaseMarker> type) {
        this.key = key;
        this.type = type;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final Class<? extends BaseMarker> getType() {
        return this.type;
    }
}
