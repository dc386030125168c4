/*
 * Lookup from a Lottie RenderMode ordinal to a dense case number: HARDWARE gives 1, SOFTWARE 2,
 * AUTOMATIC 3, and any other constant 0.
 */
package unnamed;

public abstract class RenderModeSwitchMap {

    public static final int[] $SwitchMap$unnamed$RenderMode = new int[com.airbnb.lottie.RenderMode.values().length];

    static {
        // Each entry has its own guard, so a constant missing at runtime leaves only its own slot
        // at 0.
        try {
            $SwitchMap$unnamed$RenderMode[com.airbnb.lottie.RenderMode.HARDWARE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$RenderMode[com.airbnb.lottie.RenderMode.SOFTWARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$RenderMode[com.airbnb.lottie.RenderMode.AUTOMATIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
