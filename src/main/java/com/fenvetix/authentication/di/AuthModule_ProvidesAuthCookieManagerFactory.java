/*
 * Hands out AuthCookieManager instances by delegating to AuthModule.providesAuthCookieManager.
 * That method takes no dependencies, so the factory holds only the module.
 */
package com.fenvetix.authentication.di;

import com.fenvetix.authentication.AuthCookieManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AuthModule_ProvidesAuthCookieManagerFactory implements Factory<AuthCookieManager> {
  private final AuthModule module;

  public AuthModule_ProvidesAuthCookieManagerFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public AuthCookieManager get() {
    // Every call returns a new manager. Sharing one across both client builders relies on the
    // @Singleton scope of the module method.
    return providesAuthCookieManager(module);
  }

  public static AuthModule_ProvidesAuthCookieManagerFactory create(AuthModule module) {
    return new AuthModule_ProvidesAuthCookieManagerFactory(module);
  }

  public static AuthCookieManager providesAuthCookieManager(AuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAuthCookieManager());
  }
}
