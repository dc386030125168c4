package unnamed;

// Ordinal lookup table for switches over the capture source.
public abstract class CaptureSourceSwitchMaps {
    public static final int[] $SwitchMap$unnamed$CaptureSource;

    static {
        int[] map = new int[CaptureSource.values().length];
        try {
            map[CaptureSource.Camera.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CaptureSource.Gallery.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // The table is published only after both slots are filled; any other ordinal stays 0.
        $SwitchMap$unnamed$CaptureSource = map;
    }
}
