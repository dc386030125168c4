/*
 * Produces an AuthOkHttpClientBuilder on each get() by resolving an OkHttpClient, cookie manager
 * and AuthRequestInterceptor and passing them to AuthModule.providesAuthOkHttpClientBuilder. Both
 * auth REST adapter factories depend on this binding.
 */
package com.fenvetix.authentication.di;

import com.fenvetix.authentication.AuthCookieManager;
import com.fenvetix.authentication.AuthRequestInterceptor;
import com.fenvetix.authentication.httpclient.AuthOkHttpClientBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class AuthModule_ProvidesAuthOkHttpClientBuilderFactory implements Factory<AuthOkHttpClientBuilder> {
  private final AuthModule module;

  /**
   * Unscoped upstream, so each builder produced here wraps its own freshly built OkHttpClient.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AuthCookieManager> cookieManagerProvider;

  private final Provider<AuthRequestInterceptor> authRequestInterceptorProvider;

  public AuthModule_ProvidesAuthOkHttpClientBuilderFactory(
      AuthModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AuthCookieManager> cookieManagerProvider,
      Provider<AuthRequestInterceptor> authRequestInterceptorProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.authRequestInterceptorProvider = authRequestInterceptorProvider;
  }

  @Override
  public AuthOkHttpClientBuilder get() {
    // Resolution happens per call. Two adapters requested together, one JSON and one XML, each get
    // a separate builder and client but the same singleton cookie manager and interceptor.
    return providesAuthOkHttpClientBuilder(
        module, okHttpClientProvider.get(), cookieManagerProvider.get(), authRequestInterceptorProvider.get());
  }

  public static AuthModule_ProvidesAuthOkHttpClientBuilderFactory create(
      AuthModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AuthCookieManager> cookieManagerProvider,
      Provider<AuthRequestInterceptor> authRequestInterceptorProvider) {
    return new AuthModule_ProvidesAuthOkHttpClientBuilderFactory(
        module, okHttpClientProvider, cookieManagerProvider, authRequestInterceptorProvider);
  }

  public static AuthOkHttpClientBuilder providesAuthOkHttpClientBuilder(
      AuthModule instance,
      OkHttpClient okHttpClient,
      AuthCookieManager cookieManager,
      AuthRequestInterceptor authRequestInterceptor) {
    // Throws NullPointerException if the module method returns null, so a builder reaching an
    // adapter is never null.
    return Preconditions.checkNotNullFromProvides(instance.providesAuthOkHttpClientBuilder(okHttpClient, cookieManager, authRequestInterceptor));
  }
}
