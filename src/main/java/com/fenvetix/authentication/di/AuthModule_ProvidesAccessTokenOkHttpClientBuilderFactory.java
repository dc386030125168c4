/*
 * Produces an AccessTokenOkHttpClientBuilder each time get() is called. It pulls an OkHttpClient,
 * cookie manager, access-token interceptor and user-agent interceptor from their providers and
 * passes them to AuthModule.providesAccessTokenOkHttpClientBuilder. The static create method and
 * the constructor only capture the module and the four providers, so nothing is resolved until
 * get().
 */
package com.fenvetix.authentication.di;

import com.fenvetix.authentication.AccessTokenInterceptor;
import com.fenvetix.authentication.AuthCookieManager;
import com.fenvetix.authentication.UserAgentRequestInterceptor;
import com.fenvetix.authentication.httpclient.AccessTokenOkHttpClientBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class AuthModule_ProvidesAccessTokenOkHttpClientBuilderFactory implements Factory<AccessTokenOkHttpClientBuilder> {
  private final AuthModule module;

  /**
   * The OkHttpClient binding is unscoped, so each get() here causes a brand-new client to be built
   * with its own timeouts and interceptors.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AuthCookieManager> cookieManagerProvider;

  /**
   * AccessTokenInterceptor is a singleton in the module, so every builder made here receives the
   * same interceptor instance.
   */
  private final Provider<AccessTokenInterceptor> accessTokenInterceptorProvider;

  private final Provider<UserAgentRequestInterceptor> userAgentRequestInterceptorProvider;

  public AuthModule_ProvidesAccessTokenOkHttpClientBuilderFactory(
      AuthModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AuthCookieManager> cookieManagerProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<UserAgentRequestInterceptor> userAgentRequestInterceptorProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.accessTokenInterceptorProvider = accessTokenInterceptorProvider;
    this.userAgentRequestInterceptorProvider = userAgentRequestInterceptorProvider;
  }

  @Override
  public AccessTokenOkHttpClientBuilder get() {
    // Providers are called in parameter order and passed straight through. The module method's
    // argument order must therefore match the order used here.
    return providesAccessTokenOkHttpClientBuilder(
        module,
        okHttpClientProvider.get(),
        cookieManagerProvider.get(),
        accessTokenInterceptorProvider.get(),
        userAgentRequestInterceptorProvider.get());
  }

  public static AuthModule_ProvidesAccessTokenOkHttpClientBuilderFactory create(
      AuthModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AuthCookieManager> cookieManagerProvider,
      Provider<AccessTokenInterceptor> accessTokenInterceptorProvider,
      Provider<UserAgentRequestInterceptor> userAgentRequestInterceptorProvider) {
    return new AuthModule_ProvidesAccessTokenOkHttpClientBuilderFactory(
        module,
        okHttpClientProvider,
        cookieManagerProvider,
        accessTokenInterceptorProvider,
        userAgentRequestInterceptorProvider);
  }

  public static AccessTokenOkHttpClientBuilder providesAccessTokenOkHttpClientBuilder(
      AuthModule instance,
      OkHttpClient okHttpClient,
      AuthCookieManager cookieManager,
      AccessTokenInterceptor accessTokenInterceptor,
      UserAgentRequestInterceptor userAgentRequestInterceptor) {
    // A null from the module method becomes a NullPointerException here rather than an injected
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providesAccessTokenOkHttpClientBuilder(okHttpClient, cookieManager, accessTokenInterceptor, userAgentRequestInterceptor));
  }
}
