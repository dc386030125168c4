package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

/**
 * Provides the push notifications' registration repository (AppComponent's providerBg): the app's
 * push registration mutations over the Federation GraphQL API (providerS), the one Federation
 * repository that had no provider of its own (PushNotificationsRegisterAppWorker builds one from
 * the same API).
 */
public final class RegistryServiceFactory implements Provider3 {
    public final Module module;
    public final Provider3 federationProvider;

    public RegistryServiceFactory(Module module, Provider3 federationProvider) {
        this.module = module;
        this.federationProvider = federationProvider;
    }

    @Override
    public PushNotificationsRepository get() {
        GraphqlApi.Federation federation = (GraphqlApi.Federation) federationProvider.get();
        module.getClass();
        return new PushNotificationsRepository(federation);
    }
}
