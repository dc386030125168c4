/*
 * Builds, once at class load, a table indexed by OnboardingStep2 ordinals that gives HardStop,
 * AddressCapture, AddPreconception, AddPregnancy and AddBaby the numbers 1 through 5; any other
 * ordinal keeps 0.
 */
package unnamed;

public abstract class ActionTypeSwitchMap {

    public static final int[] $SwitchMap$unnamed$ActionType;

    static {
        int[] mapping = new int[OnboardingStep2.values().length];
        // Each NoSuchFieldError is swallowed, so a constant missing at run time just leaves its
        // slot 0.
        try {
            mapping[OnboardingStep2.HardStop.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingStep2.AddressCapture.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingStep2.AddPreconception.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingStep2.AddPregnancy.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingStep2.AddBaby.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ActionType = mapping;
    }
}
