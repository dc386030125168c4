/*
 * Dagger factory that builds AccessTokenInterceptor instances from a provider of AuthServiceXml.
 */
package com.fenvetix.authentication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AccessTokenInterceptor_Factory implements Factory<AccessTokenInterceptor> {
  private final Provider<AuthServiceXml> authServiceProvider;

  public AccessTokenInterceptor_Factory(Provider<AuthServiceXml> authServiceProvider) {
    this.authServiceProvider = authServiceProvider;
  }

  @Override
  public AccessTokenInterceptor get() {
    return newInstance(authServiceProvider.get());
  }

  public static AccessTokenInterceptor_Factory create(Provider<AuthServiceXml> authServiceProvider) {
    return new AccessTokenInterceptor_Factory(authServiceProvider);
  }

  /**
   * Builds directly from a given service without going through a provider.
   */
  public static AccessTokenInterceptor newInstance(AuthServiceXml authService) {
    return new AccessTokenInterceptor(authService);
  }
}
