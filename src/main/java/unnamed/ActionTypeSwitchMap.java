package unnamed;

public abstract class ActionTypeSwitchMap {

    /**
     * Maps ActionType ordinals to case numbers 1–5. An ordinal not listed stays 0, which selects
     * the default case.
     */
    public static final int[] $SwitchMap$unnamed$ActionType;

    static {
        int[] mapping = new int[ActionType.values().length];
        // Each entry is guarded, so a constant missing at runtime leaves its slot at 0 instead of
        // failing class initialisation.
        try {
            mapping[ActionType.HardStop.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActionType.AddressCapture.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActionType.AddPreconception.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActionType.AddPregnancy.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ActionType.AddBaby.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ActionType = mapping;
    }
}
