/*
 * Switch table from ReminderFrequency ordinals to case numbers: Daily is 1, Weekly is 2 and
 * OneTime is 3. Any other ordinal stays 0.
 */
package unnamed;

public abstract class ReminderFrequencyMapping {
    public static final int[] $SwitchMap$unnamed$ReminderFrequency;

    static {
        int[] ordinals = new int[ReminderFrequency.values().length];
        try {
            ordinals[ReminderFrequency.Daily.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReminderFrequency.Weekly.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReminderFrequency.OneTime.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The array is filled locally and assigned to the static field only after all three
        // entries are set.
        $SwitchMap$unnamed$ReminderFrequency = ordinals;
    }
}
