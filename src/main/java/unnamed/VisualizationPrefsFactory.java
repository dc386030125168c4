/*
 * Builds, when invoked, the symptoms-visualization preference store for one scope. Type 0 gives an
 * AppPreferencesStore named for the app scope. Any other type gives a SharedPreferencesStore named
 * for the user scope. Both use the owning module's application context.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class VisualizationPrefsFactory implements Function0 {
    public final int type;
    public final SymptomsPrefsModule owner;

    public VisualizationPrefsFactory(SymptomsPrefsModule module, int i) {
        this.type = i;
        this.owner = module;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        final SymptomsPrefsModule module = this.owner;
        switch (i) {
            case 0:
                // Objects.requireNonNull throws NullPointerException when the module's context
                // returns no application context.
                return new AppPreferencesStore(Objects.requireNonNull(module.context.getApplicationContext()), "app_preferences2_symptoms_visualization_app", "AppScope");
            default:
                return new SharedPreferencesStore(Objects.requireNonNull(module.context.getApplicationContext()), "app_preferences2_symptoms_visualization_user", "UserScope");
        }
    }
}
