/*
 * The same ordinal-to-case table for ReminderPhase, assigning 1 through 5 in the order Initial,
 * After7Days, After14Days, After45Days, None.
 */
package unnamed;

public abstract class ScheduleSwitchMap {
    public static final int[] $SwitchMap$unnamed$Schedule;

    static {
        // Unlisted phases stay 0, and a missing constant's NoSuchFieldError is swallowed so the
        // remaining entries are still set.
        int[] iArr = new int[ReminderPhase.values().length];
        try {
            iArr[ReminderPhase.Initial.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ReminderPhase.After7Days.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ReminderPhase.After14Days.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ReminderPhase.After45Days.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[ReminderPhase.None.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$unnamed$Schedule = iArr;
    }
}
