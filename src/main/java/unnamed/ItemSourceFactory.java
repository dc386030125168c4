package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

/**
 * Provides AppComponent's providerBa, the content collections' source (ContentCollectionRepository's
 * items): a ContentFeedSource over the app's web endpoints (providerJ, for the articles' URLs) and
 * the Moltres GraphQL client (providerL), as QueryServiceFactory builds the daily reads' source.
 */
public final class ItemSourceFactory implements Provider3 {
    public final Module module;
    public final Provider3 endpointsProvider;
    public final Provider3 moltresProvider;

    public ItemSourceFactory(Module module, Provider3 endpointsProvider, Provider3 moltresProvider) {
        this.module = module;
        this.endpointsProvider = endpointsProvider;
        this.moltresProvider = moltresProvider;
    }

    @Override
    public final Object get() {
        Analytics2 endpoints = (Analytics2) this.endpointsProvider.get();
        GraphqlApi.Moltres moltres = (GraphqlApi.Moltres) this.moltresProvider.get();
        return new ContentFeedSource(endpoints, moltres);
    }
}
