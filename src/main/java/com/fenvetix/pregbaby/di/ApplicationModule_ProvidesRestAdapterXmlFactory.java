/*
 * Builds the FenveTixRestAdapterXml through ApplicationModule.providesRestAdapterXml, resolving
 * the client and endpoint Providers only when get() is called. Because the factory holds Providers
 * rather than values, creating it builds neither input. Each get() asks for both again, so
 * repeated calls may produce distinct adapters unless the bindings behind them reuse instances.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.pregbaby.api.adapter.FenveTixRestAdapterXml;
import com.fenvetix.pregbaby.api.endpoint.FenveTixEndpoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies FenveTixRestAdapterXml from an OkHttpClient and a FenveTixEndpoint. It takes the
 * same OkHttpClient type as the GraphQL and photo upload factories, and whether they share one
 * client depends on how that provider is bound.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesRestAdapterXmlFactory implements Factory<FenveTixRestAdapterXml> {
  private final ApplicationModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<FenveTixEndpoint> fenveTixEndpointProvider;

  public ApplicationModule_ProvidesRestAdapterXmlFactory(ApplicationModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<FenveTixEndpoint> fenveTixEndpointProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.fenveTixEndpointProvider = fenveTixEndpointProvider;
  }

  @Override
  public FenveTixRestAdapterXml get() {
    // The client is resolved before the endpoint. If the client provider throws, the endpoint is
    // never requested and the module method is skipped.
    return providesRestAdapterXml(module, clientProvider.get(), fenveTixEndpointProvider.get());
  }

  public static ApplicationModule_ProvidesRestAdapterXmlFactory create(ApplicationModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<FenveTixEndpoint> fenveTixEndpointProvider) {
    return new ApplicationModule_ProvidesRestAdapterXmlFactory(module, clientProvider, fenveTixEndpointProvider);
  }

  public static FenveTixRestAdapterXml providesRestAdapterXml(ApplicationModule instance,
      OkHttpClient client, FenveTixEndpoint fenveTixEndpoint) {
    // The module's result passes through a null check that throws NullPointerException, so a null
    // adapter never reaches the code that asked for it.
    return Preconditions.checkNotNullFromProvides(instance.providesRestAdapterXml(client, fenveTixEndpoint));
  }
}
