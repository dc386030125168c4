/*
 * Supplies HttpLoggingInterceptor instances from AuthModule.providesLogginInterceptor, which needs
 * no dependencies, so the factory keeps only the module.
 */
package com.fenvetix.authentication.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

@DaggerGenerated
public final class AuthModule_ProvidesLogginInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final AuthModule module;

  public AuthModule_ProvidesLogginInterceptorFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // Returns a new interceptor per call. The single instance installed on every OkHttpClient
    // comes from the @Singleton scope of the module method.
    return providesLogginInterceptor(module);
  }

  public static AuthModule_ProvidesLogginInterceptorFactory create(AuthModule module) {
    return new AuthModule_ProvidesLogginInterceptorFactory(module);
  }

  public static HttpLoggingInterceptor providesLogginInterceptor(AuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLogginInterceptor());
  }
}
