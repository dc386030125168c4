package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

/**
 * Provides the daily reads' GraphQL source (AppComponent's providerAm, which the daily reads
 * repository's factory takes): the daily reads queries over the endpoints (for resolving the reads'
 * URLs) and the Moltres GraphQL client, as GroupApiFactory builds the community's.
 */
public final class QueryServiceFactory implements Provider3 {
    public final Module module;
    public final Provider3 endpointsProvider;
    public final Provider3 moltresProvider;

    public QueryServiceFactory(Module module, Provider3 endpointsProvider, Provider3 moltresProvider) {
        this.module = module;
        this.endpointsProvider = endpointsProvider;
        this.moltresProvider = moltresProvider;
    }

    @Override
    public DailyReadsRepository2 get() {
        Analytics2 endpoints = (Analytics2) endpointsProvider.get();
        GraphqlApi.Moltres moltres = (GraphqlApi.Moltres) moltresProvider.get();
        module.getClass();
        return new DailyReadsRepository2(endpoints, moltres);
    }
}
