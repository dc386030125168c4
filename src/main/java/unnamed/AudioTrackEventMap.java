package unnamed;

// Maps player event types to the case numbers of switches over them.
public abstract class AudioTrackEventMap {
    public static final int[] $SwitchMap$unnamed$PlayerEventType = new int[PlayerEventType.values().length];

    static {
        // Each entry is guarded, so a missing constant leaves its slot at zero instead of failing
        // class load.
        try {
            $SwitchMap$unnamed$PlayerEventType[PlayerEventType.AUDIO_TRACKS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlayerEventType[PlayerEventType.AUDIO_TRACK_CHANGED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
