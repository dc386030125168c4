package unnamed;

import android.content.Context;

import com.fenvetix.service.graphql.GraphqlApi;

import okhttp3.OkHttpClient;

/**
 * Each get() builds a new OkHttpClient from the provided one with an AuthInterceptor added.
 * OkHttp's newBuilder keeps the base client's connection pool and dispatcher.
 */
public final class GraphqlClientProvider implements Provider3 {
		public final Module module;
		public final Provider3 contextProvider;
		public final Provider3 clientProvider;
		public final Provider3 tokenProvider;
		public final Provider3 moltresProvider;

		public GraphqlClientProvider(Module module, Provider3 contextProvider, Provider3 clientProvider, Provider3 tokenProvider, Provider3 moltresProvider) {
			this.module = module;
			this.contextProvider = contextProvider;
			this.clientProvider = clientProvider;
			this.tokenProvider = tokenProvider;
			this.moltresProvider = moltresProvider;
		}

		@Override
		public Object get() {
			Context context = (Context) this.contextProvider.get();
			OkHttpClient client = (OkHttpClient) this.clientProvider.get();
			FenvetixCookies tokenStore = (FenvetixCookies) this.tokenProvider.get();
			GraphqlApi.Moltres moltres = (GraphqlApi.Moltres) this.moltresProvider.get();

			// The token service is given a reference to tokenStore's getAuthorizationAccessToken
			// method together with the Moltres dependency; the interceptor sends it as a bearer
			// token (BearerTokenHandler, the AuthInterceptor of the graph's clients). The base
			// client itself is not changed.
			client = client.newBuilder().addInterceptor(new BearerTokenHandler(new GraphqlAccessTokenService(tokenStore, tokenStore::getAuthorizationAccessToken, moltres))).build();
			// Fails if the built client is null.
			AppUtils2.checkProvidesNotNull(client);
			return client;
		}
	}
