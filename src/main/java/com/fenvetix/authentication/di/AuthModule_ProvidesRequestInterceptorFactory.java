/*
 * Exposes AuthModule.providesRequestInterceptor to Dagger: create binds the module, and get()
 * delegates to the static method, which calls the module on every invocation.
 */
package com.fenvetix.authentication.di;

import com.fenvetix.authentication.AuthRequestInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AuthRequestInterceptor from the module with no dependencies.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthModule_ProvidesRequestInterceptorFactory implements Factory<AuthRequestInterceptor> {
  private final AuthModule module;

  public AuthModule_ProvidesRequestInterceptorFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public AuthRequestInterceptor get() {
    return providesRequestInterceptor(module);
  }

  public static AuthModule_ProvidesRequestInterceptorFactory create(AuthModule module) {
    return new AuthModule_ProvidesRequestInterceptorFactory(module);
  }

  // checkNotNullFromProvides turns a null from the module into a NullPointerException when the
  // interceptor is provided, not later when a request uses it.
  public static AuthRequestInterceptor providesRequestInterceptor(AuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesRequestInterceptor());
  }
}
