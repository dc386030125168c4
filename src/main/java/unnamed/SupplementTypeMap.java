/*
 * Maps ReminderType ordinals to case numbers: PrenatalVitamins gives 1, Water 2, and every other
 * constant 0.
 */
package unnamed;

public abstract class SupplementTypeMap {

    public static final int[] $SwitchMap$unnamed$SupplementType;

    static {
        int[] ordinals = new int[ReminderType.values().length];
        // Each entry has its own guard, so a constant missing at runtime leaves its slot at 0.
        try {
            ordinals[ReminderType.PrenatalVitamins.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReminderType.Water.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$SupplementType = ordinals;
    }
}
