/*
 * Builds a new GraphqlStageDetailsSource on each get from the Analytics2 and GraphqlApi.Moltres
 * values the two wrapped providers return.
 */
package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

public final class GraphqlSessionProvider implements Provider3 {
    public final Module scope;
    public final Provider3 moltresProvider;
    public final Provider3 sessionProvider;

    public GraphqlSessionProvider(Module module, Provider3 provider3, Provider3 provider32) {
        scope = module;
        // The second constructor argument supplies analytics and the third the Moltres API, the
        // reverse of the field declaration order.
        sessionProvider = provider3;
        moltresProvider = provider32;
    }

    @Override
    public GraphqlStageDetailsSource get() {
        Analytics2 analytics2 = (Analytics2)sessionProvider.get();
        GraphqlApi.Moltres graphqlapi$moltres2 = (GraphqlApi.Moltres)moltresProvider.get();
        // getClass throws NullPointerException here if scope is null; its result is not used.
        scope.getClass();
        GraphqlStageDetailsSource sessionHolder2 = new GraphqlStageDetailsSource(analytics2, graphqlapi$moltres2);
        return sessionHolder2;
    }
}
