/*
 * Maps ThemeMode ordinals to switch case numbers (System 1, Light 2, Dark 3). Unlisted ordinals
 * stay 0, and a NoSuchFieldError for a missing constant is swallowed so that the table is still
 * built.
 */
package unnamed;

public abstract class ThemeModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ThemeMode;

    static {
        int[] map = new int[ThemeMode.values().length];
        $SwitchMap$unnamed$ThemeMode = map;
        try {
            map[ThemeMode.System.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ThemeMode[ThemeMode.Light.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$unnamed$ThemeMode[ThemeMode.Dark.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
