package unnamed;

/**
 * Maps each TrimesterFilter ordinal to a case number starting at 1. A constant that no longer
 * exists is skipped and its slot stays 0, so class loading does not fail.
 */
public abstract class TrimesterSwitchMap {
    public static final int[] $SwitchMap$unnamed$TrimesterFilter;

    static {
        int[] ordinals = new int[TrimesterFilter.values().length];
        try {
            ordinals[TrimesterFilter.All.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrimesterFilter.TrimesterOne.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrimesterFilter.TrimesterTwo.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TrimesterFilter.TrimesterThree.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$TrimesterFilter = ordinals;
    }
}
