package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

/**
 * Provides AppComponent's providerBi: a client of the Federation GraphQL API (providerS) that
 * reads and writes its queries' JSON, as ApiGatewayFactory builds one. Nothing in the graph reads
 * it yet; a memoized provider builds it only when read.
 */
public final class JsonCodecFactory implements Provider3 {
    public final Module module;
    public final Provider3 federationProvider;

    public JsonCodecFactory(Module module, Provider3 federationProvider) {
        this.module = module;
        this.federationProvider = federationProvider;
    }

    @Override
    public final Object get() {
        GraphqlApi.Federation federation = (GraphqlApi.Federation) this.federationProvider.get();
        return new ApiGateway(federation);
    }
}
