/*
 * Maps FallbackMode ordinals to switch case numbers: GENERAL is 1, FALLBACK is 2, and any other
 * constant stays 0. Each assignment is caught on its own, so a missing constant leaves only its
 * own slot at 0.
 */
package unnamed;

public abstract class GeneralFallbackSwitchMap {
    public static final int[] $SwitchMap$unnamed$FallbackMode;

    static {
        int[] map = new int[FallbackMode.values().length];
        try {
            map[FallbackMode.GENERAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[FallbackMode.FALLBACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$FallbackMode = map;
    }
}
