/*
 * Builds, once at class load, an array indexed by ReminderPhase ordinal that gives the case number
 * 1 to 5 used by switches on that enum; slots for any other constant stay 0.
 */
package unnamed;

// Maps ReminderInterval constants to the case labels used by switch statements.
public abstract class StageOrdinalMap {
    public static final int[] $SwitchMap$unnamed$ReminderInterval;

    static {
        int[] ordinals = new int[ReminderPhase.values().length];
        // Each assignment is guarded on its own, so a constant that is missing at run time and
        // raises NoSuchFieldError only leaves its slot at 0.
        try {
            ordinals[ReminderPhase.Initial.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReminderPhase.After7Days.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReminderPhase.After14Days.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReminderPhase.After45Days.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReminderPhase.None.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ReminderInterval = ordinals;
    }
}
