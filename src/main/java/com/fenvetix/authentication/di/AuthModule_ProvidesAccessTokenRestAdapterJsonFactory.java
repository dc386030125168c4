/*
 * Supplies AccessTokenRestAdapterJson by resolving an AccessTokenOkHttpClientBuilder and handing
 * it to AuthModule.providesAccessTokenRestAdapterJson.
 */
package com.fenvetix.authentication.di;

import com.fenvetix.authentication.AccessTokenRestAdapterJson;
import com.fenvetix.authentication.httpclient.AccessTokenOkHttpClientBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthModule_ProvidesAccessTokenRestAdapterJsonFactory implements Factory<AccessTokenRestAdapterJson> {
  private final AuthModule module;

  private final Provider<AccessTokenOkHttpClientBuilder> accessTokenOkHttpClientBuilderProvider;

  public AuthModule_ProvidesAccessTokenRestAdapterJsonFactory(
      AuthModule module,
      Provider<AccessTokenOkHttpClientBuilder> accessTokenOkHttpClientBuilderProvider) {
    this.module = module;
    this.accessTokenOkHttpClientBuilderProvider = accessTokenOkHttpClientBuilderProvider;
  }

  @Override
  public AccessTokenRestAdapterJson get() {
    // Each call creates a new adapter and, through the unscoped builder binding, a new builder and
    // client. The @Singleton on the module method is what limits this to one call per component.
    return providesAccessTokenRestAdapterJson(module, accessTokenOkHttpClientBuilderProvider.get());
  }

  public static AuthModule_ProvidesAccessTokenRestAdapterJsonFactory create(
      AuthModule module,
      Provider<AccessTokenOkHttpClientBuilder> accessTokenOkHttpClientBuilderProvider) {
    return new AuthModule_ProvidesAccessTokenRestAdapterJsonFactory(module, accessTokenOkHttpClientBuilderProvider);
  }

  public static AccessTokenRestAdapterJson providesAccessTokenRestAdapterJson(
      AuthModule instance, AccessTokenOkHttpClientBuilder okHttpClientBuilder) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesAccessTokenRestAdapterJson(okHttpClientBuilder));
  }
}
