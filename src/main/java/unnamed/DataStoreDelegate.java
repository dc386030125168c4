/*
 * A read-only property delegate that builds one data store lazily per delegate instance and
 * returns it on every later read. The first read takes the owner's application context, runs the
 * migrations provider once, wires a binding, a migration runner and the serializer into a
 * connection source, and wraps that source twice. Double-checked locking on a volatile field
 * ensures only one store is built when threads race.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class DataStoreDelegate implements ReadOnlyProperty {
    /**
     * Volatile, so a thread that skips the lock still sees a fully built store.
     */
    public volatile ForwardingDataSource instance;
    public final Object lock;
    public final Function1 migrationsProvider;
    public final String name;
    public final NotificationParams serializer;
    public final CoroutineContextProvider scope;

    public DataStoreDelegate(String name, NotificationParams serializer, Function1 migrationsProvider, CoroutineContextProvider scope) {
        this.name = name;
        this.serializer = serializer;
        this.migrationsProvider = migrationsProvider;
        this.scope = scope;
        this.lock = new Object();
    }

    @Override
    public final Object getValue(Object obj, KProperty property) {
        ForwardingDataSource forwardingDataSource;
        Context thisRef = (Context) obj;
        // Fast path: once the store exists, reads take no lock.
        ForwardingDataSource forwardingDataSource2 = this.instance;
        if (forwardingDataSource2 != null) {
            return forwardingDataSource2;
        }
        synchronized (this.lock) {
            // Checked again under the lock because another thread may have built the store after
            // the first check.
            if (this.instance == null) {
                // The application context is used rather than the owner, so the store does not
                // hold onto the activity or service that first read it.
                Context context = thisRef.getApplicationContext();
                NotificationParams notificationParams = this.serializer;
                Function1 function1 = this.migrationsProvider;
                // The migrations provider is invoked only on this first build, never on later
                // reads.
                List list = (List) function1.invoke(context);
                CoroutineContextProvider scope = this.scope;
                ContextFactory contextFactory = new ContextFactory(0, context, this);
                Object defaultValue = LifecycleBinding.DEFAULT_VALUE;
                FactoryLambda factoryLambda = new FactoryLambda(contextFactory, 13);
                LifecycleBinding binding = new LifecycleBinding(MultiTypeAdapter2.INSTANCE, PreferenceFormatters.DEFAULT, factoryLambda);
                List migrations = kotlin.collections.CollectionsKt.listOf(new MigrationRunner(list, null, 25));
                ConnectionSource connectionSource = new ConnectionSource(binding, migrations, notificationParams, scope);
                this.instance = new ForwardingDataSource(new ForwardingDataSource(connectionSource));
            }
            forwardingDataSource = this.instance;
        }
        return forwardingDataSource;
    }
}
