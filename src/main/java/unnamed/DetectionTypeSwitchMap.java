/*
 * Maps AdState ordinals to case numbers: NOT_DETECTED gets 1 and all others stay 0.
 */
package unnamed;

public abstract class DetectionTypeSwitchMap
{
    public static final int[] $SwitchMap$unnamed$AdState = new int[AdState.values().length];

    static
    {
        try {
            // If NOT_DETECTED is absent, the NoSuchFieldError is ignored and that slot stays 0.
            $SwitchMap$unnamed$AdState[AdState.NOT_DETECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
