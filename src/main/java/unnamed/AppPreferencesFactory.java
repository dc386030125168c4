package unnamed;

import android.content.Context;

/**
 * AppComponent's preferences binding (providerC): the app's preference entries (ConsentValues) over
 * a new PreferenceStorage, both made on the application context from contextProvider.
 */
public final class AppPreferencesFactory implements Provider3 {

    public final AppGraphModule module;
    public final Provider3 contextProvider;

    public AppPreferencesFactory(AppGraphModule module, Provider3 contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        Context context = (Context) this.contextProvider.get();
        return new ConsentValues(context, new PreferenceStorage(context));
    }
}
