/*
 * Supplies a FenveTixRestAdapter by passing an OkClient, a SimpleXMLConverter, an
 * AuthRequestInterceptor and a FenveTixEndpoint, each taken from its provider, to
 * ApplicationModule.providesProfileRestAdapter. The factory keeps no adapter between calls. Every
 * get() asks each provider again and invokes the module method anew.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.authentication.AuthRequestInterceptor;
import com.fenvetix.pregbaby.api.adapter.FenveTixRestAdapter;
import com.fenvetix.pregbaby.api.endpoint.FenveTixEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.client.OkClient;
import retrofit.converter.SimpleXMLConverter;

public final class ApplicationModule_ProvidesProfileRestAdapterFactory
    implements Factory<FenveTixRestAdapter> {
  private final ApplicationModule module;

  private final Provider<OkClient> okClientProvider;

  private final Provider<SimpleXMLConverter> simpleXmlConverterProvider;

  private final Provider<AuthRequestInterceptor> requestInterceptorProvider;

  private final Provider<FenveTixEndpoint> endpointProvider;

  public ApplicationModule_ProvidesProfileRestAdapterFactory(
      ApplicationModule module,
      Provider<OkClient> okClientProvider,
      Provider<SimpleXMLConverter> simpleXmlConverterProvider,
      Provider<AuthRequestInterceptor> requestInterceptorProvider,
      Provider<FenveTixEndpoint> endpointProvider) {
    // These asserts only fire with assertions enabled; otherwise a missing provider surfaces as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert okClientProvider != null;
    this.okClientProvider = okClientProvider;
    assert simpleXmlConverterProvider != null;
    this.simpleXmlConverterProvider = simpleXmlConverterProvider;
    assert requestInterceptorProvider != null;
    this.requestInterceptorProvider = requestInterceptorProvider;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public FenveTixRestAdapter get() {
    // Arguments are fetched in parameter order: client, XML converter, interceptor, then endpoint.
    FenveTixRestAdapter provided =
        module.providesProfileRestAdapter(
            okClientProvider.get(),
            simpleXmlConverterProvider.get(),
            requestInterceptorProvider.get(),
            endpointProvider.get());
    // The module method is not marked nullable, so a null result becomes an immediate
    // NullPointerException here and not a failure wherever the adapter is later used.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * This static entry point builds the same factory as the constructor, with the arguments in the
   * same order.
   */
  public static Factory<FenveTixRestAdapter> create(
      ApplicationModule module,
      Provider<OkClient> okClientProvider,
      Provider<SimpleXMLConverter> simpleXmlConverterProvider,
      Provider<AuthRequestInterceptor> requestInterceptorProvider,
      Provider<FenveTixEndpoint> endpointProvider) {
    return new ApplicationModule_ProvidesProfileRestAdapterFactory(
        module,
        okClientProvider,
        simpleXmlConverterProvider,
        requestInterceptorProvider,
        endpointProvider);
  }
}
