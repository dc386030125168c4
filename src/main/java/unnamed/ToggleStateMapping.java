package unnamed;

public abstract class ToggleStateMapping {
    /**
     * Maps enum ordinals to switch case numbers; constants missing at runtime leave zero.
     */
    public static final int[] $SwitchMap$unnamed$ToggleState = new int[ToggleState.values().length];

    static {
        try {
            $SwitchMap$unnamed$ToggleState[ToggleState.OPEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ToggleState[ToggleState.CLOSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
