package unnamed;

import android.content.Context;

import com.fenvetix.pregnancytracker.R;
import com.fenvetix.service.graphql.GraphqlApi;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Federation GraphQL API (AppComponent's providerS, which the loyalty, API gateway, survey,
 * lead-gen offers, registry and JSON-codec factories read): a Retrofit service on the Federation
 * endpoint over the signed-in GraphQL client (GraphqlClientProvider's, with its auth interceptor),
 * the same converter as the Moltres API (GraphqlClientFactory).
 */
public final class StoreFactory implements Provider3 {

    public final Module module;
    public final Provider3 contextProvider;
    public final Provider3 endpointsProvider;
    public final Provider3 configProvider;
    public final Provider3 clientProvider;

    public StoreFactory(Module module, Provider3 contextProvider, Provider3 endpointsProvider, Provider3 configProvider, Provider3 clientProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.endpointsProvider = endpointsProvider;
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Object get() {
        Context context = (Context) this.contextProvider.get();
        OkHttpClient client = (OkHttpClient) this.clientProvider.get();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(context.getString(R.string.endpoint__graphql__federation__prod))
                .addConverterFactory(new GraphqlClientFactory.OperationConverters())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(GraphqlApi.Federation.class);
    }
}
