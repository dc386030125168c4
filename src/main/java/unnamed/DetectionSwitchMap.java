package unnamed;

public abstract class DetectionSwitchMap {
    public static final int[] $SwitchMap$unnamed$DetectionState = new int[DetectionState.values().length];

    static {
        // Only NOT_DETECTED gets case 1. Every other state stays 0.
        try {
            $SwitchMap$unnamed$DetectionState[DetectionState.NOT_DETECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
