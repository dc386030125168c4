package unnamed;

/**
 * Maps each SafetyLevel ordinal to a fixed case number, 1 to 4.
 */
public abstract class SafetyLevelSwitchMap {
    public static final int[] $SwitchMap$unnamed$SafetyLevel;

    static {
        int[] switchMap = new int[SafetyLevel.values().length];
        // A constant missing at runtime leaves its slot at 0 (no case) instead of failing class
        // initialisation.
        try {
            switchMap[SafetyLevel.Safe.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[SafetyLevel.Caution.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[SafetyLevel.Unsafe.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            switchMap[SafetyLevel.Unknown.ordinal()] = 4;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$unnamed$SafetyLevel = switchMap;
    }
}
