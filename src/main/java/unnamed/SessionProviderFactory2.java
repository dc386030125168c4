package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

/**
 * Dependency provider that builds a new event repository on each get, from the current session
 * resolver and GraphQL client. The ui module argument is not kept.
 */
public final class SessionProviderFactory2 implements Provider3 {
    public final Provider3 apiProvider;
    public final Provider3 sessionProvider;

    public SessionProviderFactory2(Module ui, Provider3 sessionProvider, Provider3 apiProvider) {
        this.sessionProvider = sessionProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public final Object get() {
        WeekRangeResolver weekRangeResolver = (WeekRangeResolver) sessionProvider.get();
        GraphqlApi.Moltres grpcClient = (GraphqlApi.Moltres) apiProvider.get();
        // getClass throws NullPointerException when either provider returns null, before the
        // repository is built.
        weekRangeResolver.getClass();
        grpcClient.getClass();
        return new EventRepository(weekRangeResolver, grpcClient);
    }
}
