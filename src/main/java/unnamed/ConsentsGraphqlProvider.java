/*
 * Supplies a new GraphqlClient labelled "Consents.Graphql" on each get(), wrapping the
 * GraphqlApi.Moltres obtained from the inner provider; the module argument is not kept.
 */
package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

public final class ConsentsGraphqlProvider implements Provider3 {

    public final Provider3 provider;

    public ConsentsGraphqlProvider(Module consentsModule, Provider3 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        GraphqlApi.Moltres apollo = (GraphqlApi.Moltres) this.provider.get();
        return new GraphqlClient(apollo, "Consents.Graphql");
    }
}
