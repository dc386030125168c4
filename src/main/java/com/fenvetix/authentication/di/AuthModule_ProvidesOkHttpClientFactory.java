/*
 * Produces the base OkHttpClient on each get() by resolving the user-agent and logging
 * interceptors and passing them to AuthModule.providesOkHttpClient. Both client-builder factories
 * depend on this binding.
 */
package com.fenvetix.authentication.di;

import com.fenvetix.authentication.UserAgentRequestInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@DaggerGenerated
public final class AuthModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AuthModule module;

  /**
   * The user-agent interceptor is scoped in the module, so every client built here shares one
   * instance.
   */
  private final Provider<UserAgentRequestInterceptor> userAgentRequestInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> logginInterceptorProvider;

  public AuthModule_ProvidesOkHttpClientFactory(
      AuthModule module,
      Provider<UserAgentRequestInterceptor> userAgentRequestInterceptorProvider,
      Provider<HttpLoggingInterceptor> logginInterceptorProvider) {
    this.module = module;
    this.userAgentRequestInterceptorProvider = userAgentRequestInterceptorProvider;
    this.logginInterceptorProvider = logginInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The binding is unscoped, so nothing caches this result. Each dependent builder triggers a
    // separate client with its own connection pool and dispatcher.
    return providesOkHttpClient(
        module, userAgentRequestInterceptorProvider.get(), logginInterceptorProvider.get());
  }

  public static AuthModule_ProvidesOkHttpClientFactory create(
      AuthModule module,
      Provider<UserAgentRequestInterceptor> userAgentRequestInterceptorProvider,
      Provider<HttpLoggingInterceptor> logginInterceptorProvider) {
    return new AuthModule_ProvidesOkHttpClientFactory(
        module, userAgentRequestInterceptorProvider, logginInterceptorProvider);
  }

  public static OkHttpClient providesOkHttpClient(
      AuthModule instance,
      UserAgentRequestInterceptor userAgentRequestInterceptor,
      HttpLoggingInterceptor logginInterceptor) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClient(userAgentRequestInterceptor, logginInterceptor));
  }
}
