/*
 * Supplies a GraphqlAdapter by giving an OkHttpClient, an AuthCookieManager and a GraphqlEndpoint
 * to ApplicationModule.providesGraphqlAdapter. Its output is the type that the GraphqlService and
 * PollsGraphqlService factories ask for. Each get() resolves all three Providers again and runs
 * the module method once more.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.authentication.AuthCookieManager;
import com.fenvetix.pregbaby.api.adapter.GraphqlAdapter;
import com.fenvetix.pregbaby.api.endpoint.GraphqlEndpoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesGraphqlAdapterFactory implements Factory<GraphqlAdapter> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<AuthCookieManager> authCookieManagerProvider;

  private final Provider<GraphqlEndpoint> endpointProvider;

  public ApplicationModule_ProvidesGraphqlAdapterFactory(ApplicationModule module,
      Provider<OkHttpClient> clientProvider, Provider<AuthCookieManager> authCookieManagerProvider,
      Provider<GraphqlEndpoint> endpointProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.authCookieManagerProvider = authCookieManagerProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public GraphqlAdapter get() {
    // The client is resolved first, then the cookie manager, then the endpoint. A failure in an
    // earlier provider stops the later ones from being asked.
    return providesGraphqlAdapter(module, clientProvider.get(), authCookieManagerProvider.get(), endpointProvider.get());
  }

  public static ApplicationModule_ProvidesGraphqlAdapterFactory create(ApplicationModule module,
      Provider<OkHttpClient> clientProvider, Provider<AuthCookieManager> authCookieManagerProvider,
      Provider<GraphqlEndpoint> endpointProvider) {
    return new ApplicationModule_ProvidesGraphqlAdapterFactory(module, clientProvider, authCookieManagerProvider, endpointProvider);
  }

  // Static entry point that skips the Providers, for callers that already hold the three values.
  // It still rejects a null result with a NullPointerException.
  public static GraphqlAdapter providesGraphqlAdapter(ApplicationModule instance,
      OkHttpClient client, AuthCookieManager authCookieManager, GraphqlEndpoint endpoint) {
    return Preconditions.checkNotNullFromProvides(instance.providesGraphqlAdapter(client, authCookieManager, endpoint));
  }
}
