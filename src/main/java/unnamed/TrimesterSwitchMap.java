package unnamed;

/**
 * Maps each BumpiesFilter ordinal to a case number starting at 1. A constant that no longer
 * exists is skipped and its slot stays 0, so class loading does not fail.
 */
public abstract class TrimesterSwitchMap {
    public static final int[] $SwitchMap$unnamed$BumpiesFilter;

    static {
        int[] ordinals = new int[BumpiesFilter.values().length];
        try {
            ordinals[BumpiesFilter.All.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BumpiesFilter.TrimesterOne.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BumpiesFilter.TrimesterTwo.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BumpiesFilter.TrimesterThree.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$BumpiesFilter = ordinals;
    }
}
