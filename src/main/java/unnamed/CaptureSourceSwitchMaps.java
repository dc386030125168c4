/*
 * Builds an array once, at class load, that is indexed by ImageSource ordinal and holds switch
 * case numbers.
 */
package unnamed;

// Ordinal lookup table for switches over the capture source.
public abstract class CaptureSourceSwitchMaps {
    public static final int[] $SwitchMap$unnamed$CaptureSource;

    static {
        // Camera maps to 1 and Gallery to 2; any other slot stays 0.
        int[] map = new int[ImageSource.values().length];
        // Each NoSuchFieldError catch leaves that slot 0 instead of failing class initialization.
        try {
            map[ImageSource.Camera.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ImageSource.Gallery.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$CaptureSource = map;
    }
}
