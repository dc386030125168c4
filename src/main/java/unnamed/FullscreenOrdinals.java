/*
 * Lookup table that gives the ordinal of DisplayMode.FULLSCREEN case number 1 and every other mode
 * 0, guarded against that constant being absent.
 */
package unnamed;

public abstract class FullscreenOrdinals {
    public static final int[] $SwitchMap$unnamed$DisplayMode = new int[DisplayMode.values().length];

    static {
        try {
            $SwitchMap$unnamed$DisplayMode[DisplayMode.FULLSCREEN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
    }
}
