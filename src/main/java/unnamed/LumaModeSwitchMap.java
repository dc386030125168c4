/*
 * Builds a lookup from Lottie matte-type ordinals to small switch labels: LUMA maps to 1,
 * LUMA_INVERTED to 2, and every other matte type stays 0.
 */
package unnamed;

// Maps LumaMode ordinals to switch case indices
public abstract class LumaModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$LumaMode = new int[com.airbnb.lottie.model.layer.Layer.MatteType.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the enum at runtime leaves
        // only that slot at 0.
        try {
            $SwitchMap$unnamed$LumaMode[com.airbnb.lottie.model.layer.Layer.MatteType.LUMA.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$unnamed$LumaMode[com.airbnb.lottie.model.layer.Layer.MatteType.LUMA_INVERTED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
    }
}
