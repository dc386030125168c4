/*
 * Dagger factory that builds AuthServiceJson. It keeps the two providers it is given, and each
 * get() call creates a new AuthServiceJson from fresh values pulled from those providers.
 */
package com.fenvetix.authentication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthServiceJson_Factory implements Factory<AuthServiceJson> {
  private final Provider<AuthApiJson> apiProvider;
  private final Provider<AuthRequestInterceptor> interceptorProvider;

  public AuthServiceJson_Factory(
      Provider<AuthApiJson> apiProvider,
      Provider<AuthRequestInterceptor> interceptorProvider) {
    // These null checks only run when JVM assertions are enabled; otherwise a null provider fails
    // later, inside get().
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public AuthServiceJson get() {
    return new AuthServiceJson(apiProvider.get(), interceptorProvider.get());
  }

  public static Factory<AuthServiceJson> create(
      Provider<AuthApiJson> apiProvider,
      Provider<AuthRequestInterceptor> interceptorProvider) {
    return new AuthServiceJson_Factory(apiProvider, interceptorProvider);
  }
}
