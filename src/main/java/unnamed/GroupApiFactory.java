package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

/**
 * Provides the community groups API: the GraphQL mapper over the session's settings (for its base
 * URL) and the Moltres GraphQL client.
 */
public final class GroupApiFactory implements Provider3 {
    public final Module module;
    public final Provider3 settingsProvider;
    public final Provider3 moltresProvider;

    public GroupApiFactory(Module module, Provider3 settingsProvider, Provider3 moltresProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.moltresProvider = moltresProvider;
    }

    @Override
    public GraphqlMapper get() {
        Analytics2 settings = (Analytics2) settingsProvider.get();
        GraphqlApi.Moltres moltres = (GraphqlApi.Moltres) moltresProvider.get();
        module.getClass();
        return new GraphqlMapper(settings, moltres);
    }
}
