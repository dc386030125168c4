/*
 * Supplies a GraphqlService by passing a GraphqlAdapter to
 * ApplicationModule.providesGraphqlService. The adapter Provider is held until get() runs, so
 * building this factory does not build the adapter, and each get() asks for an adapter again.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.pregbaby.api.adapter.GraphqlAdapter;
import com.fenvetix.pregbaby.api.service.GraphqlService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesGraphqlServiceFactory implements Factory<GraphqlService> {
  private final ApplicationModule module;

  private final Provider<GraphqlAdapter> adapterProvider;

  public ApplicationModule_ProvidesGraphqlServiceFactory(ApplicationModule module,
      Provider<GraphqlAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public GraphqlService get() {
    // If the adapter provider throws, the module method is not called and the exception reaches
    // the caller of get().
    return providesGraphqlService(module, adapterProvider.get());
  }

  public static ApplicationModule_ProvidesGraphqlServiceFactory create(ApplicationModule module,
      Provider<GraphqlAdapter> adapterProvider) {
    return new ApplicationModule_ProvidesGraphqlServiceFactory(module, adapterProvider);
  }

  public static GraphqlService providesGraphqlService(ApplicationModule instance,
      GraphqlAdapter adapter) {
    // Null from the module method ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesGraphqlService(adapter));
  }
}
