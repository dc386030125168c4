/*
 * Applies a boolean toggle to the labor section of birth preferences. Implementers supply
 * updateBuilder, and copyWithUpdate returns a copy of the preferences with every other section
 * unchanged and the labor section replaced by that result.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ConfigUpdater extends Function2 {
    BirthPreferences.Labor updateBuilder(BirthPreferences.Labor builder, boolean toggle);

    default BirthPreferences copyWithUpdate(BirthPreferences preferences, boolean toggle) {
        preferences.getClass();

        BirthPreferences.Labor labor = preferences.getLabor();
        // A missing labor section is replaced by a fresh one, so updateBuilder never receives
        // null.
        if (labor == null) {
            labor = new BirthPreferences.Labor();
        }

        return preferences.copy(preferences.getUser(), preferences.getDoctorOrMidwife(), preferences.getSupportPerson(), preferences.getOtherSupporters(), updateBuilder(labor, toggle), preferences.getAfterDelivery());
    }
}
