/*
 * Lazily supplies a preferences store for a PreferencesModule. Kind 0 builds an
 * AppPreferencesStore named "app_preferences2_app" with scope "AppScope". Any other kind builds a
 * SharedPreferencesStore named "app_preferences2_user" with scope "UserScope". Each invoke builds
 * a new store.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class PreferencesFactory implements Function0 {
    public final int kind;
    public final PreferencesModule module;

    public PreferencesFactory(PreferencesModule preferencesModule, int kind) {
        this.kind = kind;
        this.module = preferencesModule;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PreferencesModule preferencesModule = this.module;
        switch (kind) {
            case 0:
                // The store gets the application context, not the module's own context.
                // requireNonNull throws if that context is null.
                Context applicationContext = preferencesModule.context.getApplicationContext();
                Objects.requireNonNull(applicationContext);
                return new AppPreferencesStore(applicationContext, "app_preferences2_app", "AppScope");
            default:
                Context applicationContext2 = preferencesModule.context.getApplicationContext();
                Objects.requireNonNull(applicationContext2);
                return new SharedPreferencesStore(applicationContext2, "app_preferences2_user", "UserScope");
        }
    }
}
