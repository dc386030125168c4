package com.fenvetix.authentication.di;

import com.fenvetix.authentication.AuthEndpoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AuthEndpoint from the module with no dependencies. The component wraps it in DoubleCheck,
 * so every adapter shares one endpoint.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthModule_ProvidesEndpointFactory implements Factory<AuthEndpoint> {
  private final AuthModule module;

  public AuthModule_ProvidesEndpointFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public AuthEndpoint get() {
    return providesEndpoint(module);
  }

  public static AuthModule_ProvidesEndpointFactory create(AuthModule module) {
    return new AuthModule_ProvidesEndpointFactory(module);
  }

  public static AuthEndpoint providesEndpoint(AuthModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesEndpoint());
  }
}
