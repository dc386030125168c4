/*
 * Dagger factory that creates AuthServiceXml from providers of the API and the endpoint.
 */
package com.fenvetix.authentication;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthServiceXml_Factory implements Factory<AuthServiceXml> {
  private final Provider<AuthApiXml> authApiProvider;

  private final Provider<AuthEndpoint> authEndpointProvider;

  public AuthServiceXml_Factory(Provider<AuthApiXml> authApiProvider,
      Provider<AuthEndpoint> authEndpointProvider) {
    this.authApiProvider = authApiProvider;
    this.authEndpointProvider = authEndpointProvider;
  }

  /**
   * Takes both dependencies from their providers on every get() and returns a new service each
   * time.
   */
  @Override
  public AuthServiceXml get() {
    return newInstance(authApiProvider.get(), authEndpointProvider.get());
  }

  public static AuthServiceXml_Factory create(Provider<AuthApiXml> authApiProvider,
      Provider<AuthEndpoint> authEndpointProvider) {
    return new AuthServiceXml_Factory(authApiProvider, authEndpointProvider);
  }

  /**
   * Constructs the service directly from given instances without using providers.
   */
  public static AuthServiceXml newInstance(AuthApiXml authApi, AuthEndpoint authEndpoint) {
    return new AuthServiceXml(authApi, authEndpoint);
  }
}
