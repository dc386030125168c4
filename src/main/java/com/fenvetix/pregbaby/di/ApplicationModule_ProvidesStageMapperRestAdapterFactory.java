/*
 * Supplies a StageMapperRestAdapter by calling ApplicationModule.providesStageMapperRestAdapter
 * with an OkClient, a GsonConverter, an AuthRequestInterceptor and a StageMapperEndpoint drawn
 * from providers. It mirrors the profile adapter factory except for the JSON converter and the
 * endpoint type. No adapter is held between calls; each get() repeats the provider lookups and the
 * module call.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.authentication.AuthRequestInterceptor;
import com.fenvetix.pregbaby.api.adapter.StageMapperRestAdapter;
import com.fenvetix.pregbaby.api.endpoint.StageMapperEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public final class ApplicationModule_ProvidesStageMapperRestAdapterFactory
    implements Factory<StageMapperRestAdapter> {
  private final ApplicationModule module;

  private final Provider<OkClient> okClientProvider;

  private final Provider<GsonConverter> gsonConverterProvider;

  private final Provider<AuthRequestInterceptor> requestInterceptorProvider;

  private final Provider<StageMapperEndpoint> endpointProvider;

  public ApplicationModule_ProvidesStageMapperRestAdapterFactory(
      ApplicationModule module,
      Provider<OkClient> okClientProvider,
      Provider<GsonConverter> gsonConverterProvider,
      Provider<AuthRequestInterceptor> requestInterceptorProvider,
      Provider<StageMapperEndpoint> endpointProvider) {
    // These asserts are checked only when the JVM runs with assertions on; otherwise a null
    // provider fails at its first get().
    assert module != null;
    this.module = module;
    assert okClientProvider != null;
    this.okClientProvider = okClientProvider;
    assert gsonConverterProvider != null;
    this.gsonConverterProvider = gsonConverterProvider;
    assert requestInterceptorProvider != null;
    this.requestInterceptorProvider = requestInterceptorProvider;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public StageMapperRestAdapter get() {
    // The four providers are queried in argument order on every call, so each one decides whether
    // it hands back a shared or a new instance.
    StageMapperRestAdapter provided =
        module.providesStageMapperRestAdapter(
            okClientProvider.get(),
            gsonConverterProvider.get(),
            requestInterceptorProvider.get(),
            endpointProvider.get());
    // A null result from the non-nullable module method is rejected right away with a
    // NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * This static factory method is equivalent to calling the constructor directly.
   */
  public static Factory<StageMapperRestAdapter> create(
      ApplicationModule module,
      Provider<OkClient> okClientProvider,
      Provider<GsonConverter> gsonConverterProvider,
      Provider<AuthRequestInterceptor> requestInterceptorProvider,
      Provider<StageMapperEndpoint> endpointProvider) {
    return new ApplicationModule_ProvidesStageMapperRestAdapterFactory(
        module, okClientProvider, gsonConverterProvider, requestInterceptorProvider, endpointProvider);
  }
}
