package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

import okhttp3.OkHttpClient;

/**
 * The signed-in REST client (providerM): the shared OkHttpClient plus a bearer-token interceptor
 * whose token comes from the sign-in cookie store and is renewed through the Moltres GraphQL API.
 * newBuilder keeps the shared client's pool and dispatcher and leaves that client unchanged.
 */
public final class NetworkClientFactory implements Provider3 {
    public final Module module;
    public final Provider3 clientProvider;
    public final Provider3 cookiesProvider;
    public final Provider3 moltresProvider;

    public NetworkClientFactory(Module module, Provider3 clientProvider, Provider3 cookiesProvider, Provider3 moltresProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.cookiesProvider = cookiesProvider;
        this.moltresProvider = moltresProvider;
    }

    @Override
    public Object get() {
        OkHttpClient client = (OkHttpClient) this.clientProvider.get();
        FenvetixCookies cookies = (FenvetixCookies) this.cookiesProvider.get();
        GraphqlApi.Moltres moltres = (GraphqlApi.Moltres) this.moltresProvider.get();
        GraphqlAccessTokenService tokenService = new GraphqlAccessTokenService(cookies, cookies::getAuthorizationAccessToken, moltres);
        return client.newBuilder().addInterceptor(new BearerTokenHandler(tokenService)).build();
    }
}
