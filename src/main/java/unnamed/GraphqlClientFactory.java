package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Moltres GraphQL API (providerL): a Retrofit service on the endpoints' base URL over the
 * GraphQL OkHttpClient.
 */
public final class GraphqlClientFactory implements Provider3 {

    public final Module module;
    public final Provider3 endpointsProvider;
    public final Provider3 clientProvider;

    public GraphqlClientFactory(Module module, Provider3 endpointsProvider, Provider3 clientProvider) {
        this.module = module;
        this.endpointsProvider = endpointsProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Object get() {
        Analytics2 endpoints = (Analytics2) this.endpointsProvider.get();
        OkHttpClient client = (OkHttpClient) this.clientProvider.get();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(endpoints.baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(GraphqlApi.Moltres.class);
    }
}
