/*
 * Maps a reminder type to its notification type: PrenatalVitamins and Water each have their own
 * entry, and any other value goes to the no-branch thrower instead of returning.
 */
package unnamed;

public abstract class ReminderTypeMapper
{
    public static final NotificationType toReminderType(final ReminderType reminderType) {
        // A null reminder type throws NullPointerException here, before the switch is reached.
        reminderType.getClass();
        switch (reminderType) {
            case PrenatalVitamins: {
                return NotificationType.ReminderPrenatalVitamins;
            }
            case Water: {
                return NotificationType.ReminderWater;
            }
            default: {
                ErrorThrower.throwNoWhenBranch();
                return null;
            }
        }
    }
}
