/*
 * Holds an SDK's wrapper modules and lazily builds one shared client, a Tracker2, on top of a
 * ClientEngine and a CacheManager. The constructor creates the wrappers, points the config wrapper
 * at the given provider, lets registerModules replace delegates from the list, and only then calls
 * getClient, so every delegate is in place before the client reads the key, store, lock and
 * analytics settings through them. shutdown closes the client's resources and stops both client
 * and engine.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;


public final class DetachedSdkContainer {
    public final Context context;
    public final AnalyticsModule analyticsModule;
    public final ChainedStateProvider logModule;
    public final DelegatingConsentProvider remoteModule;
    public final StorageModule storageModule;

    public volatile ClientEngine engine;

    public volatile Tracker2 client;

    public final ConfigModule configModule;
    public final NetworkModule networkModule;

    public volatile CacheManager cacheManager;

    public SessionListener sessionListenerOne;

    public SessionListener sessionListenerTwo;

    public SessionListener sessionListenerThree;

    public final ArrayList<SdkModule> modules;

    /**
     * The list must be non-null. configProvider stays the config delegate only if the list holds
     * no ConfigModule, because registerModules runs afterwards and overwrites it.
     */
    public DetachedSdkContainer(final Context context, final ConfigModule configProvider, final List<? extends SdkModule> list) {
        list.getClass();
        this.analyticsModule = new AnalyticsModule();
        this.configModule = new ConfigModule();
        this.networkModule = new NetworkModule();
        this.storageModule = new StorageModule();
        this.logModule = new ChainedStateProvider();
        this.remoteModule = new DelegatingConsentProvider();
        this.modules = new ArrayList<SdkModule>();
        this.context = context;
        new SafeLazy(new DetachedLazyValueFactory2(1), null);
        new SafeLazy(new SdkLazyFactory(this, 0), null);
        new SafeLazy(new SdkLazyFactory(this, 1), null);
        this.configModule.delegate = configProvider;
        this.registerModules(list);
        this.getClient();
    }

    public final Tracker2 createClient() {
        ClientEngine engineState;
        // The engine is built at most once under this object's lock; later calls reuse it, so
        // every Tracker2 made here shares one engine.
        synchronized (this) {
            engineState = this.engine;
            if (engineState == null) {
                String s = this.configModule.getKey();
                if (s == null) {
                    s = "";
                }
                final ToStringLambda toStringLambda = new ToStringLambda(this, 13);
                engineState = new ClientEngine(this.storageModule.getStore(), this.context, s, toStringLambda);
                // The storage lock is copied into the engine only at creation; a later change in
                // the storage module does not reach an existing engine.
                if (this.storageModule.isLocked()) {
                    engineState.locked.set(true);
                }
                this.engine = engineState;
            }
        }
        final CacheManager synchronized2 = this.getCacheManager();
        final MakeTrackerLambda duration = new MakeTrackerLambda(synchronized2, this);
        final Tracker2 preferencesState = new Tracker2(engineState, this.analyticsModule.getSettings(), this.analyticsModule.getPrimaryOption(), this.analyticsModule.getSecondaryOption(), this.context, duration);
        // compareAndSet makes the stop-and-clear happen only when it flips an active client to
        // inactive; a client that is already inactive is left alone.
        if (this.analyticsModule.isTrackingDisabled() && preferencesState.active.compareAndSet(true, false)) {
            preferencesState.stop();
            preferencesState.queue.clear();
        }
        // A stop request from the log module stops the client but keeps its queue, unlike the
        // tracking-disabled case above.
        if (this.logModule.isStopRequested()) {
            preferencesState.stop();
        }
        final Reporter exceptionHandler = preferencesState.reporter;
        // The consumer is installed only when both the reporter and the consumer exist; otherwise
        // the reporter keeps whatever it had.
        if (exceptionHandler != null) {
            final ValueConsumer valueConsumer = this.logModule.getConsumer();
            if (valueConsumer != null) {
                exceptionHandler.consumer = valueConsumer;
            }
        }
        return preferencesState;
    }

    public final synchronized CacheManager getCacheManager() {
        CacheManager cacheManager;
        if ((cacheManager = this.cacheManager) == null) {
            cacheManager = new CacheManager(this.context, this.networkModule);
            this.cacheManager = cacheManager;
        }
        return cacheManager;
    }

    /**
     * Callers get one cached client; createClient called directly builds a new Tracker2 each time,
     * though it reuses the engine.
     */
    public final synchronized Tracker2 getClient() {
        Tracker2 sdkConfigurationState;
        if ((sdkConfigurationState = this.client) == null) {
            sdkConfigurationState = this.createClient();
            this.client = sdkConfigurationState;
        }
        return sdkConfigurationState;
    }

    /**
     * For each module type the last matching entry in the list wins, and entries matching none of
     * the six types are ignored; the instanceof order decides which wrapper receives a module that
     * is several types at once.
     */
    public final void registerModules(final List<? extends SdkModule> list) {
        for (final SdkModule o : list) {
            if (o instanceof ConfigModule) {
                this.configModule.delegate = (ConfigModule)o;
            }
            else if (o instanceof AnalyticsModule) {
                this.analyticsModule.delegate = (AnalyticsModule)o;
            }
            else if (o instanceof NetworkModule) {
                this.networkModule.delegate = (NetworkModule)o;
            }
            else if (o instanceof ChainedStateProvider) {
                this.logModule.delegate = (ChainedStateProvider)o;
            }
            else if (o instanceof StorageModule) {
                this.storageModule.delegate = (StorageModule)o;
            }
            else if (o instanceof DelegatingConsentProvider) {
                this.remoteModule.delegate = (DelegatingConsentProvider)o;
            }
        }
    }

    /**
     * client and engine fields are left set, so getClient afterwards returns this same stopped
     * client rather than building a new one.
     */
    public final void shutdown() {
        final Tracker2 client = this.client;
        if (client != null) {
            AnalyticsTracker2.closeQuietly(client.handlerResource);
            AnalyticsTracker2.closeQuietly(client.flushResource);
            AnalyticsTracker2.closeQuietly(client.eventResource);
            AnalyticsTracker2.closeQuietly(client.gatewayResource);
            AnalyticsTracker2.closeQuietly(client.ioResource);
            client.stop();
            client.queue.clear();
        }
        final ClientEngine engine = this.engine;
        if (engine != null) {
            engine.e();
        }
    }
}
