/*
 * Supplies AccessTokenInterceptor instances by calling AuthModule.providesAccessTokenInterceptor
 * with an AuthServiceXml taken from its provider at the moment get() runs.
 */
package com.fenvetix.authentication.di;

import com.fenvetix.authentication.AccessTokenInterceptor;
import com.fenvetix.authentication.AuthServiceXml;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthModule_ProvidesAccessTokenInterceptorFactory implements Factory<AccessTokenInterceptor> {
  private final AuthModule module;

  private final Provider<AuthServiceXml> authServiceXmlProvider;

  public AuthModule_ProvidesAccessTokenInterceptorFactory(
      AuthModule module, Provider<AuthServiceXml> authServiceXmlProvider) {
    this.module = module;
    this.authServiceXmlProvider = authServiceXmlProvider;
  }

  @Override
  public AccessTokenInterceptor get() {
    // The AuthServiceXml is fetched on every get(), so whether it is shared depends on how that
    // binding is scoped. This factory itself caches nothing.
    return providesAccessTokenInterceptor(module, authServiceXmlProvider.get());
  }

  public static AuthModule_ProvidesAccessTokenInterceptorFactory create(
      AuthModule module, Provider<AuthServiceXml> authServiceXmlProvider) {
    return new AuthModule_ProvidesAccessTokenInterceptorFactory(module, authServiceXmlProvider);
  }

  public static AccessTokenInterceptor providesAccessTokenInterceptor(AuthModule instance,
      AuthServiceXml authServiceXml) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null,
    // because the binding isn't marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.providesAccessTokenInterceptor(authServiceXml));
  }
}
