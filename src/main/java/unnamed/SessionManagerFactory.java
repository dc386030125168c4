/*
 * Supplies a LoyaltyProgramRepo each time get() is called, pulling each constructor argument from
 * its own provider at that moment. The constructor only stores the providers, so nothing is
 * resolved until get() runs. Every get() call builds a new repository rather than returning an
 * earlier one.
 */
package unnamed;

import com.fenvetix.abtests.BcRemoteConfig;
import com.fenvetix.pregbaby.PregBabyApplication;

/**
 * Builds the loyalty program repository (providerU of AppComponent) from the application, the
 * profile repository, the loyalty service, the local store, the remote config, the app's
 * preferences and its feature flags.
 */
public final class SessionManagerFactory implements Provider3 {
    public final AppUtils3 appUtils;
    /**
     * Unlike the other providers, this one is typed AsyncOperationOwner rather than Provider3.
     * get() still calls get() on it and casts the result to PregBabyApplication.
     */
    public final AsyncOperationOwner applicationProvider;
    public final Provider3 profileRepositoryProvider;
    public final Provider3 loyaltyRepositoryProvider;
    public final Provider3 storeProvider;
    public final Provider3 remoteConfigProvider;
    public final Provider3 preferencesProvider;
    public final Provider3 featureFlagsProvider;

    public SessionManagerFactory(AppUtils3 appUtils, AsyncOperationOwner applicationProvider,
            Provider3 profileRepositoryProvider, Provider3 loyaltyRepositoryProvider, Provider3 storeProvider,
            Provider3 remoteConfigProvider, Provider3 preferencesProvider, Provider3 featureFlagsProvider) {
        this.appUtils = appUtils;
        this.applicationProvider = applicationProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
        this.storeProvider = storeProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.preferencesProvider = preferencesProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    /**
     * The casts fix what each provider must return: a provider that yields another type makes
     * get() throw ClassCastException while building the repository. The arguments follow the
     * LoyaltyProgramRepo constructor's order. Because six fields share the type Provider3,
     * swapping two of them still compiles and only fails at a cast, or not at all if both yield
     * the same type.
     */
    @Override
    public final Object get() {
        return new LoyaltyProgramRepo(
                (PregBabyApplication) applicationProvider.get(),
                (ProfileRepository) profileRepositoryProvider.get(),
                (LoyaltyRepository) loyaltyRepositoryProvider.get(),
                (DaoProvider) storeProvider.get(),
                (BcRemoteConfig) remoteConfigProvider.get(),
                (ConsentValues) preferencesProvider.get(),
                (AppFeatureFlags) featureFlagsProvider.get());
    }
}
