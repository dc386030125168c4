/*
 * Supplies the GraphqlEndpoint, which the GraphqlAdapter factory takes as input, straight from
 * ApplicationModule.providesGraphqlEndpoint with no other dependencies.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.pregbaby.api.endpoint.GraphqlEndpoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesGraphqlEndpointFactory implements Factory<GraphqlEndpoint> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidesGraphqlEndpointFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public GraphqlEndpoint get() {
    // Nothing is cached here, so each get() calls the module method once more and returns whatever
    // it gives on that call.
    return providesGraphqlEndpoint(module);
  }

  public static ApplicationModule_ProvidesGraphqlEndpointFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidesGraphqlEndpointFactory(module);
  }

  public static GraphqlEndpoint providesGraphqlEndpoint(ApplicationModule instance) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesGraphqlEndpoint());
  }
}
