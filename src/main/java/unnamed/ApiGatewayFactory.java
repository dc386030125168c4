/*
 * Each get() asks the wrapped provider for the federation API, casts it and wraps it in a new
 * ApiGateway, so every call returns a fresh gateway; a provider that returns another type throws
 * ClassCastException.
 */
package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

/** providerX: the ApiGateway over the Federation GraphQL API from providerS. */
public final class ApiGatewayFactory implements Provider3 {

    public final Module module;
    public final Provider3 federationProvider;

    public ApiGatewayFactory(Module module, Provider3 federationProvider) {
        this.module = module;
        this.federationProvider = federationProvider;
    }

    @Override
    public Object get() {
        GraphqlApi.Federation federation = (GraphqlApi.Federation) this.federationProvider.get();
        return new ApiGateway(federation);
    }
}
