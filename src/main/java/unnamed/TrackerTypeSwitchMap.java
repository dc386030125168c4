/*
 * Maps ReminderType ordinals to switch case numbers: PrenatalVitamins to 1, Water to 2, and all
 * others to 0.
 */
package unnamed;

public abstract class TrackerTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$TrackerType;

    static {
        int[] mapping = new int[ReminderType.values().length];
        try {
            // A constant missing at run time leaves its slot at 0.
            mapping[ReminderType.PrenatalVitamins.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ReminderType.Water.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$TrackerType = mapping;
    }
}
