/*
 * Builds a table from TutorialType ordinals to switch case numbers 1 through 6, sized to the enum
 * so any ordinal indexes it; an ordinal with no entry stays 0.
 */
package unnamed;

public abstract class GestureStateMap {
    // Maps GestureState ordinals to switch case indices.
    public static final int[] $SwitchMap$unnamed$GestureState;

    static {
        int[] mapping = new int[TutorialType.values().length];
        // Each entry has its own catch, so a constant missing from TutorialType at run time leaves
        // just that slot 0 instead of failing class loading.
        try {
            mapping[TutorialType.Initial.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TutorialType.TapOrSwipe.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TutorialType.SwipeLeft.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TutorialType.SwipeRight.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TutorialType.SwipeUp.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TutorialType.Final.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$GestureState = mapping;
    }
}
