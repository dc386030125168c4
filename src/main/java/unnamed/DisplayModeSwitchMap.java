package unnamed;

/**
 * Maps DisplayMode2 (reward kind) ordinals to case numbers 1 and 2. Missing constants are skipped and their slot
 * stays 0.
 */
public abstract class DisplayModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$DisplayMode;

    static {
        int[] ordinals = new int[DisplayMode2.values().length];
        try {
            ordinals[DisplayMode2.Digital.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[DisplayMode2.Physical.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$DisplayMode = ordinals;
    }
}
