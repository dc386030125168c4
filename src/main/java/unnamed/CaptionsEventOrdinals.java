/*
 * Switch table from PlayerEventType ordinals to case numbers: CAPTIONS_LIST maps to 1,
 * CAPTIONS_CHANGED maps to 2, and every other ordinal stays 0.
 */
package unnamed;

public abstract class CaptionsEventOrdinals {
    public static final int[] $SwitchMap$unnamed$PlayerEventType = new int[PlayerEventType.values().length];

    static {
        try {
            $SwitchMap$unnamed$PlayerEventType[PlayerEventType.CAPTIONS_LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlayerEventType[PlayerEventType.CAPTIONS_CHANGED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
