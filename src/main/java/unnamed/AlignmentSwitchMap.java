/*
 * Maps each Alignment constant's ordinal to a switch case number, Baseline 1, Bottom 2, Top 3,
 * leaving 0 for any other constant; each store has its own NoSuchFieldError guard.
 */
package unnamed;

public abstract class AlignmentSwitchMap {
    public static final int[] $SwitchMap$unnamed$VerticalAlignment;

    static {
        int[] map = new int[Alignment.values().length];
        try {
            map[Alignment.Baseline.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Alignment.Bottom.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Alignment.Top.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$VerticalAlignment = map;
    }
}
