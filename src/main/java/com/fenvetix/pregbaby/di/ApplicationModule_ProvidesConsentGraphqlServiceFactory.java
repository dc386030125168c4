/*
 * Supplies a ConsentsGraphqlService that the module creates from a GraphqlAdapter. get obtains the
 * adapter from its provider and hands it to the static providesConsentGraphqlService. That method
 * calls the module and throws a NullPointerException if it gets null back.
 */
package com.fenvetix.pregbaby.di;

import com.fenvetix.pregbaby.api.adapter.GraphqlAdapter;
import com.fenvetix.pregbaby.api.service.ConsentsGraphqlService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesConsentGraphqlServiceFactory implements Factory<ConsentsGraphqlService> {
  private final ApplicationModule module;

  // The adapter is requested each time get runs, never at construction.
  private final Provider<GraphqlAdapter> adapterProvider;

  public ApplicationModule_ProvidesConsentGraphqlServiceFactory(ApplicationModule module,
      Provider<GraphqlAdapter> adapterProvider) {
    this.module = module;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public ConsentsGraphqlService get() {
    return providesConsentGraphqlService(module, adapterProvider.get());
  }

  public static ApplicationModule_ProvidesConsentGraphqlServiceFactory create(
      ApplicationModule module, Provider<GraphqlAdapter> adapterProvider) {
    // Equivalent to the public constructor with the same arguments.
    return new ApplicationModule_ProvidesConsentGraphqlServiceFactory(module, adapterProvider);
  }

  public static ConsentsGraphqlService providesConsentGraphqlService(ApplicationModule instance,
      GraphqlAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(instance.providesConsentGraphqlService(adapter));
  }
}
