/*
 * Gives each PlayerEventType ordinal a case number for switch statements: AUDIO_TRACKS gets 1,
 * AUDIO_TRACK_CHANGED gets 2, and every other slot stays 0.
 */
package unnamed;

public abstract class AudioEventSwitchMap {
    public static final int[] $SwitchMap$unnamed$PlayerEventType = new int[PlayerEventType.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time only skips its slot.
        try {
            $SwitchMap$unnamed$PlayerEventType[PlayerEventType.AUDIO_TRACKS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlayerEventType[PlayerEventType.AUDIO_TRACK_CHANGED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
