package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

/**
 * Provides AppComponent's providerBh: a GraphQL client (tagged "Data.Graphql") over the Moltres API
 * (providerL), as ConsentsGraphqlProvider builds the consents' one. Nothing in the graph reads it
 * yet; a memoized provider builds it only when read.
 */
public final class DataServiceFactory implements Provider3 {
    public final Module module;
    public final Provider3 moltresProvider;

    public DataServiceFactory(Module module, Provider3 moltresProvider) {
        this.module = module;
        this.moltresProvider = moltresProvider;
    }

    @Override
    public final Object get() {
        GraphqlApi.Moltres moltres = (GraphqlApi.Moltres) this.moltresProvider.get();
        return new GraphqlClient(moltres, "Data.Graphql");
    }
}
