package unnamed;

import android.content.Context;

import com.fenvetix.database.FenvetixDatabase;

/**
 * AppComponent's app DAO binding (providerQ): the DAO hub over the app's single Room database,
 * which is built on first use from the application context of contextProvider.
 */
public final class DaoProviderFactory implements Provider3 {

    public final Object module;
    public final Provider3 contextProvider;

    public DaoProviderFactory(Object module, Provider3 contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return FenvetixDatabase.migrations.dao((Context) this.contextProvider.get());
    }
}
