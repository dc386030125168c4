/*
 * Produces AuthRestAdapterJson on each get() by resolving an AuthOkHttpClientBuilder and the
 * AuthEndpoint and passing both to AuthModule.providesRestAdapterJson.
 */
package com.fenvetix.authentication.di;

import com.fenvetix.authentication.AuthEndpoint;
import com.fenvetix.authentication.AuthRestAdapterJson;
import com.fenvetix.authentication.httpclient.AuthOkHttpClientBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthModule_ProvidesRestAdapterJsonFactory implements Factory<AuthRestAdapterJson> {
  private final AuthModule module;

  private final Provider<AuthOkHttpClientBuilder> okHttpClientBuilderProvider;

  /**
   * AuthEndpoint is scoped, so every adapter built here points at the same endpoint object.
   */
  private final Provider<AuthEndpoint> authEndpointProvider;

  public AuthModule_ProvidesRestAdapterJsonFactory(
      AuthModule module,
      Provider<AuthOkHttpClientBuilder> okHttpClientBuilderProvider,
      Provider<AuthEndpoint> authEndpointProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.authEndpointProvider = authEndpointProvider;
  }

  @Override
  public AuthRestAdapterJson get() {
    // The builder provider is unscoped, so each adapter gets a new builder and, beneath it, a new
    // OkHttpClient.
    return providesRestAdapterJson(
        module, okHttpClientBuilderProvider.get(), authEndpointProvider.get());
  }

  public static AuthModule_ProvidesRestAdapterJsonFactory create(
      AuthModule module,
      Provider<AuthOkHttpClientBuilder> okHttpClientBuilderProvider,
      Provider<AuthEndpoint> authEndpointProvider) {
    return new AuthModule_ProvidesRestAdapterJsonFactory(
        module, okHttpClientBuilderProvider, authEndpointProvider);
  }

  public static AuthRestAdapterJson providesRestAdapterJson(
      AuthModule instance,
      AuthOkHttpClientBuilder okHttpClientBuilder,
      AuthEndpoint authEndpoint) {
    // Throws NullPointerException if the module method returns null, before providesAuthApiJson
    // can call getRetrofitInstance on it.
    return Preconditions.checkNotNullFromProvides(instance.providesRestAdapterJson(okHttpClientBuilder, authEndpoint));
  }
}
