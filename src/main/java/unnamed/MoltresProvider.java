package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

/**
 * Each get() builds a new baby names GraphQL source (GraphqlResponseMapper, the BabyNameDataSource)
 * around the delegate's Moltres API, tagged "BabbleGame.Graphql".
 */
public final class MoltresProvider implements Provider3 {

    public final Provider3 delegate;

    public MoltresProvider(
            Module graphqlModule,
            Provider3 moltresProvider
    ) {
        this.delegate = moltresProvider;
    }

    @Override
    public final Object get() {
        GraphqlApi.Moltres moltres = (GraphqlApi.Moltres) this.delegate.get();
        return new GraphqlResponseMapper(moltres, "BabbleGame.Graphql");
    }
}
