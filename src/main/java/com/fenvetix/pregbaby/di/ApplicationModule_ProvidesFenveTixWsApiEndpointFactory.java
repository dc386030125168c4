/*
 * Supplies the ToolsSyncApiEndpoint by calling the module's providesFenveTixWsApiEndpoint, a
 * method that takes no arguments, so this factory has no providers and only keeps the module.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.pregbaby.api.endpoint.ToolsSyncApiEndpoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the ToolsSyncApiEndpoint type through the module's providesFenveTixWsApiEndpoint. The
 * method name and the type differ; consumers inject by type.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesFenveTixWsApiEndpointFactory implements Factory<ToolsSyncApiEndpoint> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesFenveTixWsApiEndpointFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ToolsSyncApiEndpoint get() {
    // Each get calls the module afresh; nothing is stored between calls.
    return providesFenveTixWsApiEndpoint(module);
  }

  public static ApplicationModule_ProvidesFenveTixWsApiEndpointFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvidesFenveTixWsApiEndpointFactory(module);
  }

  public static ToolsSyncApiEndpoint providesFenveTixWsApiEndpoint(ApplicationModule instance) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.providesFenveTixWsApiEndpoint());
  }
}
