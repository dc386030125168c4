/*
 * Maps DetectionStatus ordinals to case numbers: NOT_DETECTED gets 1 and every other status 0.
 */
package unnamed;

public abstract class DetectionSwitchMap {
    public static final int[] $SwitchMap$unnamed$DetectionState = new int[DetectionStatus.values().length];

    static {
        try {
            $SwitchMap$unnamed$DetectionState[DetectionStatus.NOT_DETECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
