package unnamed;

public abstract class GestureStateMap {
    // Maps GestureState ordinals to switch case indices.
    public static final int[] $SwitchMap$unnamed$GestureState;

    static {
        // Values start at 1, so a state with no mapping keeps 0, which matches no case.
        int[] mapping = new int[GestureState.values().length];
        // Catching NoSuchFieldError keeps class initialization working if a constant is missing
        // from GestureState at runtime.
        try {
            mapping[GestureState.Initial.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GestureState.TapOrSwipe.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GestureState.SwipeLeft.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GestureState.SwipeRight.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GestureState.SwipeUp.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[GestureState.Final.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$GestureState = mapping;
    }
}
