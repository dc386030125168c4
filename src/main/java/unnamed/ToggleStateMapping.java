/*
 * Maps ToggleOpenState ordinals to case numbers (OPEN 1, CLOSE 2). Any other slot, or one for a
 * constant missing at run time, keeps 0.
 */
package unnamed;

public abstract class ToggleStateMapping {
    public static final int[] $SwitchMap$unnamed$ToggleOpenState = new int[ToggleOpenState.values().length];

    static {
        try {
            $SwitchMap$unnamed$ToggleOpenState[ToggleOpenState.OPEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ToggleOpenState[ToggleOpenState.CLOSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
