/*
 * Each get takes a GraphqlApi.Federation from the wrapped provider and returns a new SurveyMapper
 * over it tagged "Afc.Graphql"; the module argument isn't kept.
 */
package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

public final class GraphqlClientProvider2 implements Provider3 {

    public final Provider3 provider;

    public GraphqlClientProvider2(Module module, Provider3 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        GraphqlApi.Federation federation = (GraphqlApi.Federation) provider.get();
        federation.getClass();
        return new SurveyMapper(federation, "Afc.Graphql");
    }
}
