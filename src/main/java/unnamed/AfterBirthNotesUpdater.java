package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * A stateless updater. All instances are equal, and the constant hash code stays consistent with
 * that.
 */
public final class AfterBirthNotesUpdater implements Function2 {
    public static final AfterBirthNotesUpdater INSTANCE = new AfterBirthNotesUpdater();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AfterBirthNotesUpdater)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 755760499;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BirthPreferences birthPreferences = (BirthPreferences) obj;
        String str = (String) obj2;
        birthPreferences.getClass();
        BirthPreferences.AfterDelivery afterDelivery = birthPreferences.getAfterDelivery();
        // Builds a default AfterDelivery when none exists, so the note can still be set.
        if (afterDelivery == null) {
            afterDelivery = new BirthPreferences.AfterDelivery(0);
        }
        // In copy$default each set mask bit keeps the existing value. 4095 keeps the first 12
        // fields and replaces the 13th, the note. 31 keeps the first five fields and replaces the
        // sixth, afterDelivery.
        return BirthPreferences.copy$default(birthPreferences, null, null, null, null, null, BirthPreferences.AfterDelivery.copy$default(afterDelivery, null, null, null, null, null, null, null, null, null, null, null, null, new BirthPreferences.Note(str), 4095), 31);
    }

    @Override
    public final String toString() {
        return "AfterBirthAdditionalNotes";
    }
}
