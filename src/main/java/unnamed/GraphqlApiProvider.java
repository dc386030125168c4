/*
 * Builds a new ImsServiceClient each time get() is called, from four injected providers. It
 * derives an OkHttp client from the shared one and adds an interceptor that attaches a bearer
 * token. Retrofit then points at the analytics base URL, uses Gson conversion and creates the
 * ImageApi that the client wraps.
 */
package unnamed;

import retrofit2.Retrofit;

import com.fenvetix.service.graphql.GraphqlApi;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class GraphqlApiProvider implements Provider3 {
    public final Provider3 analyticsProvider;
    public final Provider3 clientProvider;
    public final Provider3 cookiesProvider;
    public final Provider3 moltresProvider;

    /**
     * The module argument is not kept; only the four providers are stored and read later in get().
     */
    public GraphqlApiProvider(Module module, Provider3 analyticsProvider, Provider3 clientProvider, Provider3 cookiesProvider, Provider3 moltresProvider) {
        this.analyticsProvider = analyticsProvider;
        this.clientProvider = clientProvider;
        this.cookiesProvider = cookiesProvider;
        this.moltresProvider = moltresProvider;
    }

    @Override
    public Object get() {
        Analytics2 analytics = (Analytics2) this.analyticsProvider.get();
        OkHttpClient client = (OkHttpClient) this.clientProvider.get();
        FenvetixCookies cookies = (FenvetixCookies) this.cookiesProvider.get();
        GraphqlApi.Moltres moltres = (GraphqlApi.Moltres) this.moltresProvider.get();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // newBuilder starts from the shared client's settings, so the interceptor added below is
        // on this copy only.
        OkHttpClient.Builder newBuilder = client.newBuilder();
        // The token service reads the access token through the cookies' getter reference each time
        // it needs it, together with the moltres value.
        GraphqlAccessTokenService tokenProvider = new GraphqlAccessTokenService(cookies, cookies::getAuthorizationAccessToken, moltres);
        retrofitBuilder.client(newBuilder.addInterceptor(new BearerTokenHandler(tokenProvider)).build());
        retrofitBuilder.baseUrl(analytics.baseUrl());
        GsonConverterFactory xmlJsonAdapterFactory = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(xmlJsonAdapterFactory);
        // Retrofit turns the ImageApi interface into a working implementation that is backed by
        // the configured client.
        Object create = retrofitBuilder.build().create(ImageApi.class);
        return new ImsServiceClient((ImageApi) create);
    }
}
