/*
 * Wraps the module's providesFenveTixEndpoint for Dagger: get forwards the stored module to the
 * static method, which calls it and rejects null.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.pregbaby.api.endpoint.FenveTixEndpoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies FenveTixEndpoint from the module with no dependencies.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesFenveTixEndpointFactory implements Factory<FenveTixEndpoint> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesFenveTixEndpointFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public FenveTixEndpoint get() {
    // Each call reaches the module again, so whether the same endpoint comes back depends on the
    // module.
    return providesFenveTixEndpoint(module);
  }

  public static ApplicationModule_ProvidesFenveTixEndpointFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesFenveTixEndpointFactory(module);
  }

  public static FenveTixEndpoint providesFenveTixEndpoint(ApplicationModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesFenveTixEndpoint());
  }
}
