/*
 * Supplies the ToolsSyncRestAdapterJson that the ToolsSyncApi factory consumes, by handing an
 * AccessTokenOkHttpClientBuilder and a ToolsSyncApiEndpoint to
 * ApplicationModule.providesToolsSyncRestAdapterJson. Unlike the GraphQL, photo upload and XML
 * adapter factories, it takes a client builder rather than a ready OkHttpClient. Both Providers
 * are stored at construction and resolved on every get().
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.authentication.httpclient.AccessTokenOkHttpClientBuilder;
import com.fenvetix.pregbaby.api.adapter.ToolsSyncRestAdapterJson;
import com.fenvetix.pregbaby.api.endpoint.ToolsSyncApiEndpoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesToolsSyncRestAdapterJsonFactory implements Factory<ToolsSyncRestAdapterJson> {
  private final ApplicationModule module;

  private final Provider<AccessTokenOkHttpClientBuilder> clientBuilderProvider;

  private final Provider<ToolsSyncApiEndpoint> toolsSyncApiEndpointProvider;

  public ApplicationModule_ProvidesToolsSyncRestAdapterJsonFactory(ApplicationModule module,
      Provider<AccessTokenOkHttpClientBuilder> clientBuilderProvider,
      Provider<ToolsSyncApiEndpoint> toolsSyncApiEndpointProvider) {
    this.module = module;
    this.clientBuilderProvider = clientBuilderProvider;
    this.toolsSyncApiEndpointProvider = toolsSyncApiEndpointProvider;
  }

  @Override
  public ToolsSyncRestAdapterJson get() {
    // The builder is resolved before the endpoint, so a failure in the builder provider means the
    // endpoint is never requested and the module method does not run.
    return providesToolsSyncRestAdapterJson(module, clientBuilderProvider.get(), toolsSyncApiEndpointProvider.get());
  }

  public static ApplicationModule_ProvidesToolsSyncRestAdapterJsonFactory create(
      ApplicationModule module, Provider<AccessTokenOkHttpClientBuilder> clientBuilderProvider,
      Provider<ToolsSyncApiEndpoint> toolsSyncApiEndpointProvider) {
    return new ApplicationModule_ProvidesToolsSyncRestAdapterJsonFactory(module, clientBuilderProvider, toolsSyncApiEndpointProvider);
  }

  public static ToolsSyncRestAdapterJson providesToolsSyncRestAdapterJson(ApplicationModule instance,
      AccessTokenOkHttpClientBuilder clientBuilder, ToolsSyncApiEndpoint toolsSyncApiEndpoint) {
    // The module's result is checked for null, and a NullPointerException is thrown in its place,
    // which stops a null adapter from reaching any consumer.
    return Preconditions.checkNotNullFromProvides(instance.providesToolsSyncRestAdapterJson(clientBuilder, toolsSyncApiEndpoint));
  }
}
