/*
 * Lookup table from each ReminderPhase ordinal to a fixed case number from 1 to 5, used to switch
 * on the enum by position.
 */
package unnamed;

public abstract class ReminderPhaseSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[ReminderPhase.values().length];
        $EnumSwitchMapping$0 = iArr;
        // Each entry is guarded separately, so a constant missing at runtime leaves its slot at 0
        // instead of failing class setup.
        try {
            iArr[ReminderPhase.Initial.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ReminderPhase.After7Days.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ReminderPhase.After14Days.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ReminderPhase.After45Days.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ReminderPhase.None.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
