package unnamed;

import kotlin.jvm.functions.Function2;

public interface ConfigUpdater extends Function2 {
    BirthPreferences.Labor updateBuilder(BirthPreferences.Labor builder, boolean toggle);

    /**
     * Returns a copy in which only the labor preferences are replaced by updateBuilder's result.
     */
    default BirthPreferences copyWithUpdate(BirthPreferences preferences, boolean toggle) {
        preferences.getClass();

        BirthPreferences.Labor labor = preferences.getLaborPreferences();
        // If there are no labor preferences yet, the update starts from a fresh default Labor.
        if (labor == null) {
            labor = new BirthPreferences.Labor(16383, null);
        }

        return BirthPreferences.copy(preferences, null, null, null, null, updateBuilder(labor, toggle), null, 47);
    }
}
