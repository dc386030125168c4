/*
 * Produces AuthRestAdapterXml on each get() by resolving an AuthOkHttpClientBuilder and the
 * AuthEndpoint and passing both to AuthModule.providesRestAdapterXml.
 */
package com.fenvetix.authentication.di;

import com.fenvetix.authentication.AuthEndpoint;
import com.fenvetix.authentication.AuthRestAdapterXml;
import com.fenvetix.authentication.httpclient.AuthOkHttpClientBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthModule_ProvidesRestAdapterXmlFactory implements Factory<AuthRestAdapterXml> {
  private final AuthModule module;

  private final Provider<AuthOkHttpClientBuilder> okHttpClientBuilderProvider;

  /**
   * Same scoped endpoint object the JSON adapter factory receives.
   */
  private final Provider<AuthEndpoint> authEndpointProvider;

  public AuthModule_ProvidesRestAdapterXmlFactory(
      AuthModule module,
      Provider<AuthOkHttpClientBuilder> okHttpClientBuilderProvider,
      Provider<AuthEndpoint> authEndpointProvider) {
    this.module = module;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    this.authEndpointProvider = authEndpointProvider;
  }

  @Override
  public AuthRestAdapterXml get() {
    // The builder is resolved per call, so this XML adapter never shares a builder or OkHttpClient
    // with a JSON adapter.
    return providesRestAdapterXml(
        module, okHttpClientBuilderProvider.get(), authEndpointProvider.get());
  }

  public static AuthModule_ProvidesRestAdapterXmlFactory create(
      AuthModule module,
      Provider<AuthOkHttpClientBuilder> okHttpClientBuilderProvider,
      Provider<AuthEndpoint> authEndpointProvider) {
    return new AuthModule_ProvidesRestAdapterXmlFactory(
        module, okHttpClientBuilderProvider, authEndpointProvider);
  }

  public static AuthRestAdapterXml providesRestAdapterXml(
      AuthModule instance,
      AuthOkHttpClientBuilder okHttpClientBuilder,
      AuthEndpoint authEndpoint) {
    // Throws NullPointerException if the module method returns null, before providesAuthApiXml can
    // call getRetrofitInstance on it.
    return Preconditions.checkNotNullFromProvides(instance.providesRestAdapterXml(okHttpClientBuilder, authEndpoint));
  }
}
