/*
 * A static table from each Rating2 ordinal to case numbers 1 to 4: Safe, Caution, Unsafe and
 * Unknown. It is built once at class load for switches over that enum, and unlisted ordinals read
 * 0.
 */
package unnamed;

public abstract class SafetyLevelSwitchMap {
    public static final int[] $SwitchMap$unnamed$SafetyLevel;

    static {
        int[] switchMap = new int[Rating2.values().length];
        // Separate try blocks keep one missing constant from skipping the rest.
        try {
            switchMap[Rating2.Safe.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[Rating2.Caution.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[Rating2.Unsafe.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[Rating2.Unknown.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$unnamed$SafetyLevel = switchMap;
    }
}
